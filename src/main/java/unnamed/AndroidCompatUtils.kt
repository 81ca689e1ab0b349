/*
 * Imports an image from a content Uri into the app's files directory as "name.extension" and
 * returns that extension, or an empty string on any failure. saveUriToFile first reads only the
 * image bounds. Small, modest images are then copied byte for byte. Others go through
 * decodeScaledBitmap, which subsamples and fits them to 1600x1200, and then through
 * compressBitmap. One Options object carries the bounds into decodeScaledBitmap, which mutates it
 * for the real decode.
 */
package unnamed

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.webkit.MimeTypeMap
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.Locale

abstract class AndroidCompatUtils {
    companion object {
        @JvmStatic
        fun isSmallEnoughToDecode(options: BitmapFactory.Options): Boolean {
            val w = options.outWidth
            val h = options.outHeight
            // Requires positive dimensions within 1600x1200; the pixel product is computed as Long
            // at 4 bytes per pixel so it cannot overflow.
            return w > 0 && h > 0 && w <= 1600 && h <= 1200 && w.toLong() * h * 4L <= 7680000L
        }

        @JvmStatic
        fun compressBitmap(bitmap: Bitmap, extension: String): ByteArray {
            val format = if (extension == "png") Bitmap.CompressFormat.PNG
            else if (extension == "webp") if (Build.VERSION.SDK_INT >= 30) Bitmap.CompressFormat.WEBP_LOSSY else Bitmap.CompressFormat.WEBP
            else Bitmap.CompressFormat.JPEG
            val out = ByteArrayOutputStream()
            var quality = 70
            bitmap.compress(format, quality, out)
            // PNG ignores quality, so only lossy formats retry, at 60, 50 and 40 at most; the last
            // result is returned even if still large.
            if (format != Bitmap.CompressFormat.PNG) {
                // Lower the quality until the output is under 256 KiB
                while (out.size() >= 262144 && quality > 40) {
                    out.reset()
                    quality -= 10
                    bitmap.compress(format, quality, out)
                }
            }
            return out.toByteArray()
        }

        @JvmStatic
        fun decodeScaledBitmap(options: BitmapFactory.Options, decoder: (BitmapFactory.Options) -> Any?): Bitmap? {
            var w = options.outWidth
            var h = options.outHeight
            if (w <= 0 || h <= 0) return null
            options.inSampleSize = 1
            // w and h track the subsampled size, e.g. 5000x3000 gives inSampleSize 2 and
            // 2500x1500, which ends the loop.
            while (w >= 3200 || h >= 2400) {
                options.inSampleSize *= 2
                w /= 2; h /= 2
            }
            options.inJustDecodeBounds = false
            val bitmap = decoder.invoke(options) as Bitmap? ?: return null
            if (w <= 1600 && h <= 1200) return bitmap
            val scaledWidth: Int
            val scaledHeight: Int
            // Compares aspect ratios by cross-multiplying in Long: 2500x1500 gives 3,000,000 >=
            // 2,400,000, so width is bound and the result is 1600x960.
            if (w * 1200L >= h * 1600L) {
                scaledWidth = 1600
                scaledHeight = (h * 1600.0f / w).toInt().coerceAtLeast(1)
            } else {
                scaledHeight = 1200
                scaledWidth = (w * 1200.0f / h).toInt().coerceAtLeast(1)
            }
            val scaled = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true)
            // createScaledBitmap may return the same instance, which must not be recycled.
            if (scaled != bitmap) bitmap.recycle()
            return scaled
        }

        @JvmStatic
        fun saveUriToFile(context: Context, uri: Uri, name: String): String {
            val resolver: ContentResolver
            val bounds: BitmapFactory.Options
            try {
                resolver = context.contentResolver
                bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                // Bounds-only pass; it fills outWidth and outHeight without allocating pixels.
                resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
            } catch (e: Exception) {
                return ""
            }
            try {
                val type = resolver.getType(uri) ?: "image/jpeg"
                val extension = (MimeTypeMap.getSingleton().getExtensionFromMimeType(type) ?: "jpg").lowercase(Locale.getDefault())
                val descriptor = resolver.openAssetFileDescriptor(uri, "r") ?: return ""
                val length = descriptor.use { it.length }
                val file = File(context.filesDir, "$name.$extension")
                // Small images are copied as they are, larger ones are scaled and recompressed
                if (length < 65536L && isSmallEnoughToDecode(bounds)) {
                    val stream = resolver.openInputStream(uri) ?: return ""
                    stream.use { input ->
                        FileOutputStream(file).use { output -> input.copyTo(output) }
                    }
                    return extension
                }
                // The decoder reopens the Uri because the bounds pass already consumed its stream.
                val bitmap = decodeScaledBitmap(bounds) { opts -> resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, opts) } } ?: return ""
                val bytes = try {
                    compressBitmap(bitmap, extension)
                } finally {
                    // Recycled in finally so the pixels are freed even if compression throws.
                    bitmap.recycle()
                }
                FileOutputStream(file).use { it.write(bytes) }
                return extension
            } catch (e: Exception) {
                return ""
            }
        }
    }
}
