/*
 * Defines the app's colour palette and a set of TextStyle values built from it by one helper. Each
 * style has only a colour, a size in sp and a normal or bold weight. The styles are @JvmField
 * statics, so Java code reads them as plain fields; they are built once, when TextStyleDefaults is
 * first loaded. The names follow no size order: headlineLargeStyle is 11 sp, while captionStyle
 * and overlineStyle are the largest at 48 sp.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The app's palette, a to j of the compiled style table (src/library/unnamed/TextStyleDefaults.java). */
object AppColors {
    val primary = Color(0xFF1E6FD9)
    val text = Color(0xFF222222)
    val textGrey = Color(0xFF666666)
    val hint = Color(0xFF999999)
    val black = Color(0xFF000000)
    val textLight = Color(0xFF888888)
    val secondary = Color(0xFF5AB0FF)
    val error = Color(0xFFE53935)
    val line = Color(0xFFDDDDDD)
    val textDark = Color(0xFF333333)
}

/**
 * Non-bold styles set FontWeight.Normal explicitly rather than leaving it unset, so merging one
 * over another style resets the weight. No font family or line height is set, so those come from
 * the style merged with or from the defaults.
 */
private fun style(color: Color, size: Int, bold: Boolean) =
    TextStyle(color = color, fontSize = size.sp, fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal)

/**
 * The app's text styles (sizes 11 to 48 sp, the palette above, normal or bold), named as in the
 * compiled table. The styles there that also name the app's own font family use the default one
 * here: the font is not among the app's resources.
 */
object TextStyleDefaults {
    @JvmField val headlineLargeStyle = style(Color.White, 11, false)
    @JvmField val displayMediumStyle = style(AppColors.primary, 11, false)
    @JvmField val displaySmallStyle = style(Color.White, 12, false)
    @JvmField val displayLargeStyle = style(AppColors.text, 12, false)
    @JvmField val headlineMediumStyle = style(AppColors.textGrey, 12, false)
    @JvmField val headlineSmall = style(AppColors.hint, 12, false)
    // The only style that changes a palette colour: it copies black at half alpha.
    @JvmField val titleLarge = style(AppColors.black.copy(alpha = 0.5f), 12, false)
    @JvmField val titleMedium = style(AppColors.textLight, 12, false)
    @JvmField val titleSmall = style(AppColors.secondary, 12, false)
    @JvmField val bodyLargeStyle = style(AppColors.textDark, 12, false)
    @JvmField val bodyMediumStyle = style(AppColors.primary, 12, false)
    @JvmField val bodySmallStyle = style(AppColors.text, 12, true)
    @JvmField val labelLargeStyle = style(Color.White, 14, false)
    @JvmField val labelMediumStyle = style(Color.White, 14, true)
    @JvmField val labelSmallStyle = style(AppColors.text, 14, false)
    @JvmField val emphasizedBody = style(AppColors.text, 14, true)
    @JvmField val emphasizedBodySmall = style(AppColors.textDark, 14, false)
    @JvmField val emphasizedBodyLarge = style(AppColors.textDark, 14, true)
    @JvmField val labelEmphasis = style(AppColors.secondary, 14, false)
    @JvmField val titleEmphasis = style(AppColors.textLight, 14, false)
    @JvmField val displayLargeEmphasis = style(Color.White, 16, false)
    @JvmField val displayLargeEmphasisAlt = style(Color.White, 16, true)
    @JvmField val displayMediumEmphasis = style(AppColors.text, 16, false)
    @JvmField val displayMediumEmphasisAlt = style(AppColors.text, 16, true)
    @JvmField val headlineEmphasis = style(AppColors.hint, 16, true)
    @JvmField val bodyLargeEmphasis = style(AppColors.textDark, 16, true)
    @JvmField val titleLargeEmphasis = style(AppColors.secondary, 16, false)
    @JvmField val titleMediumEmphasis = style(AppColors.textLight, 16, false)
    @JvmField val titleSmallEmphasis = style(AppColors.error, 16, false)
    @JvmField val displaySmallEmphasis = style(AppColors.text, 16, true)
    @JvmField val headlineSmallEmphasis = style(AppColors.textGrey, 16, true)
    @JvmField val headlineLargeEmphasis = style(AppColors.primary, 16, true)
    // Despite its name this is 18 sp bold, far larger than the 12 sp bodySmallStyle.
    @JvmField val bodySmallEmphasis = style(Color.White, 18, true)
    @JvmField val bodyMediumProminent = style(AppColors.text, 18, true)
    // Same colour, size and weight as bodyMediumProminent; the two are separate objects, so
    // changing one leaves the other as it is.
    @JvmField val bodyMediumVariant = style(AppColors.text, 18, true)
    @JvmField val labelProminent = style(AppColors.text, 24, true)
    // Identical to labelProminent above, and likewise separate, so the two can drift apart when
    // only one is edited.
    @JvmField val labelProminentAlt = style(AppColors.text, 24, true)
    @JvmField val labelLargeProminent = style(AppColors.textGrey, 24, true)
    @JvmField val labelMediumProminent = style(AppColors.text, 32, true)
    @JvmField val labelSmallProminent = style(AppColors.textGrey, 32, true)
    @JvmField val captionStyle = style(AppColors.text, 48, true)
    // Same size and weight as captionStyle, differing only in the grey colour.
    @JvmField val overlineStyle = style(AppColors.textGrey, 48, true)
}
