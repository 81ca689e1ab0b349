/*
 * Declares a fixed table of is3 text styles, built once at class load, plus getters that return
 * some of them. Every style passes 0L, 0 and 0L as its fifth to seventh arguments. They differ in
 * the first value (an la0 or ma0 constant), the size made by iz3.A, the k91 constant, and the
 * fourth and eighth arguments, which change together: each style passing null ends with 16777208,
 * and each passing aw.b(mm0.f()) ends with 16777176. Fields appear in non-decreasing order of the
 * iz3.A argument, from 11 to 48.
 */
package unnamed;

public abstract class TextStyleDefaults {

    /**
     * One of the two iz3.A(11) styles. It shares la0.d and k91.b with displaySmallStyle, which
     * uses iz3.A(12).
     */
    public static final is3 headlineLargeStyle =
            new is3(
                    la0.d,
                    iz3.A(11),
                    k91.b,
                    null,
                    0L,
                    0,
                    0L,
                    16777208
            );

    /**
     * Same as headlineLargeStyle except for the first argument, which is ma0.a instead of la0.d.
     */
    public static final is3 displayMediumStyle =
            new is3(
                    ma0.a,
                    iz3.A(11),
                    k91.b,
                    null,
                    0L,
                    0,
                    0L,
                    16777208
            );

    /**
     * Starts the iz3.A(12) group and is the only style in that group using la0.d.
     */
    public static final is3 displaySmallStyle =
            new is3(
                    la0.d,
                    iz3.A(12),
                    k91.b,
                    null,
                    0L,
                    0,
                    0L,
                    16777208
            );

    /**
     * Shares ma0.b with bodySmallStyle at the same size, but uses k91.b and a null fourth
     * argument.
     */
    public static final is3 displayLargeStyle =
            new is3(
                    ma0.b,
                    iz3.A(12),
                    k91.b,
                    null,
                    0L,
                    0,
                    0L,
                    16777208
            );

    /**
     * Uses ma0.c, which appears again only at larger sizes: in headlineSmallEmphasis,
     * labelLargeProminent, labelSmallProminent and overlineStyle.
     */
    public static final is3 headlineMediumStyle =
            new is3(
                    ma0.c,
                    iz3.A(12),
                    k91.b,
                    null,
                    0L,
                    0,
                    0L,
                    16777208
            );

    /**
     * Returned by getHeadlineLarge. It shares ma0.d with headlineEmphasis, which uses iz3.A(16)
     * and k91.d.
     */
    public static final is3 headlineSmall =
            new is3(
                    ma0.d,
                    iz3.A(12),
                    k91.b,
                    null,
                    0L,
                    0,
                    0L,
                    16777208
            );

    /**
     * Returned by getDisplayMedium. It is the only style whose first argument is computed, by
     * la0.c from 0.5f and ma0.e, and the only one that uses ma0.e.
     */
    public static final is3 titleLarge =
            new is3(
                    la0.c(0.5f, ma0.e),
                    iz3.A(12),
                    k91.b,
                    null,
                    0L,
                    0,
                    0L,
                    16777208
            );

    /**
     * Returned by getDisplaySmall. ma0.f appears again with k91.b in titleEmphasis and
     * titleMediumEmphasis at larger sizes.
     */
    public static final is3 titleMedium =
            new is3(
                    ma0.f,
                    iz3.A(12),
                    k91.b,
                    null,
                    0L,
                    0,
                    0L,
                    16777208
            );

    /**
     * Returned by getDisplayLarge. ma0.g appears again with k91.b in labelEmphasis and
     * titleLargeEmphasis.
     */
    public static final is3 titleSmall =
            new is3(
                    ma0.g,
                    iz3.A(12),
                    k91.b,
                    null,
                    0L,
                    0,
                    0L,
                    16777208
            );

    /**
     * Uses ma0.j at iz3.A(12). The same first argument appears at sizes 14 and 16 in
     * emphasizedBodySmall, emphasizedBodyLarge and bodyLargeEmphasis.
     */
    public static final is3 bodyLargeStyle =
            new is3(
                    ma0.j,
                    iz3.A(12),
                    k91.b,
                    null,
                    0L,
                    0,
                    0L,
                    16777208
            );

    /**
     * Same arguments as displayMediumStyle except for the size, iz3.A(12) instead of 11.
     */
    public static final is3 bodyMediumStyle =
            new is3(
                    ma0.a,
                    iz3.A(12),
                    k91.b,
                    null,
                    0L,
                    0,
                    0L,
                    16777208
            );

    /**
     * First style in declaration order to pair k91.d with the aw.b(mm0.f()) fourth argument and
     * 16777176 as the last argument.
     */
    public static final is3 bodySmallStyle =
            new is3(
                    ma0.b,
                    iz3.A(12),
                    k91.d,
                    aw.b(mm0.f()),
                    0L,
                    0,
                    0L,
                    16777176
            );

    /**
     * Starts the iz3.A(14) group and differs from labelMediumStyle only in using k91.b instead of
     * k91.d.
     */
    public static final is3 labelLargeStyle =
            new is3(
                    la0.d,
                    iz3.A(14),
                    k91.b,
                    null,
                    0L,
                    0,
                    0L,
                    16777208
            );

    /**
     * Same as labelLargeStyle but with k91.d.
     */
    public static final is3 labelMediumStyle =
            new is3(
                    la0.d,
                    iz3.A(14),
                    k91.d,
                    null,
                    0L,
                    0,
                    0L,
                    16777208
            );

    /**
     * Differs from emphasizedBody only in using k91.b.
     */
    public static final is3 labelSmallStyle =
            new is3(
                    ma0.b,
                    iz3.A(14),
                    k91.b,
                    null,
                    0L,
                    0,
                    0L,
                    16777208
            );

    /**
     * Returned by getEmphasizedBody. It is the k91.d counterpart of labelSmallStyle.
     */
    public static final is3 emphasizedBody =
            new is3(
                    ma0.b,
                    iz3.A(14),
                    k91.d,
                    null,
                    0L,
                    0,
                    0L,
                    16777208
            );

    /**
     * Pairs with emphasizedBodyLarge, which differs only in using k91.d.
     */
    public static final is3 emphasizedBodySmall =
            new is3(
                    ma0.j,
                    iz3.A(14),
                    k91.b,
                    null,
                    0L,
                    0,
                    0L,
                    16777208
            );

    /**
     * Same first argument and size as emphasizedBodySmall, but with k91.d.
     */
    public static final is3 emphasizedBodyLarge =
            new is3(
                    ma0.j,
                    iz3.A(14),
                    k91.d,
                    null,
                    0L,
                    0,
                    0L,
                    16777208
            );

    /**
     * Returned by getHeadlineSmall. It uses ma0.g at iz3.A(14), between titleSmall at 12 and
     * titleLargeEmphasis at 16.
     */
    public static final is3 labelEmphasis =
            new is3(
                    ma0.g,
                    iz3.A(14),
                    k91.b,
                    null,
                    0L,
                    0,
                    0L,
                    16777208
            );

    /**
     * Uses ma0.f at iz3.A(14), the middle size between titleMedium and titleMediumEmphasis.
     */
    public static final is3 titleEmphasis =
            new is3(
                    ma0.f,
                    iz3.A(14),
                    k91.b,
                    null,
                    0L,
                    0,
                    0L,
                    16777208
            );

    /**
     * Starts the iz3.A(16) group and differs from displayLargeEmphasisAlt only in using k91.b.
     */
    public static final is3 displayLargeEmphasis =
            new is3(
                    la0.d,
                    iz3.A(16),
                    k91.b,
                    null,
                    0L,
                    0,
                    0L,
                    16777208
            );

    /**
     * The k91.d variant of displayLargeEmphasis.
     */
    public static final is3 displayLargeEmphasisAlt =
            new is3(
                    la0.d,
                    iz3.A(16),
                    k91.d,
                    null,
                    0L,
                    0,
                    0L,
                    16777208
            );

    /**
     * Differs from displayMediumEmphasisAlt only in using k91.b.
     */
    public static final is3 displayMediumEmphasis =
            new is3(
                    ma0.b,
                    iz3.A(16),
                    k91.b,
                    null,
                    0L,
                    0,
                    0L,
                    16777208
            );

    /**
     * Differs from displaySmallEmphasis only in its null fourth argument and the matching
     * 16777208.
     */
    public static final is3 displayMediumEmphasisAlt =
            new is3(
                    ma0.b,
                    iz3.A(16),
                    k91.d,
                    null,
                    0L,
                    0,
                    0L,
                    16777208
            );

    /**
     * Uses ma0.d with k91.d. headlineSmall uses the same ma0.d at iz3.A(12) with k91.b.
     */
    public static final is3 headlineEmphasis =
            new is3(
                    ma0.d,
                    iz3.A(16),
                    k91.d,
                    null,
                    0L,
                    0,
                    0L,
                    16777208
            );

    /**
     * The largest of the ma0.j styles, at iz3.A(16) with k91.d like emphasizedBodyLarge.
     */
    public static final is3 bodyLargeEmphasis =
            new is3(
                    ma0.j,
                    iz3.A(16),
                    k91.d,
                    null,
                    0L,
                    0,
                    0L,
                    16777208
            );

    /**
     * Uses ma0.g at iz3.A(16) with k91.b, the largest of the three ma0.g styles.
     */
    public static final is3 titleLargeEmphasis =
            new is3(
                    ma0.g,
                    iz3.A(16),
                    k91.b,
                    null,
                    0L,
                    0,
                    0L,
                    16777208
            );

    /**
     * Uses ma0.f at iz3.A(16) with k91.b, the largest of the three ma0.f styles.
     */
    public static final is3 titleMediumEmphasis =
            new is3(
                    ma0.f,
                    iz3.A(16),
                    k91.b,
                    null,
                    0L,
                    0,
                    0L,
                    16777208
            );

    /**
     * The only style that uses ma0.h.
     */
    public static final is3 titleSmallEmphasis =
            new is3(
                    ma0.h,
                    iz3.A(16),
                    k91.b,
                    null,
                    0L,
                    0,
                    0L,
                    16777208
            );

    /**
     * Uses ma0.b with k91.d and aw.b(mm0.f()) at iz3.A(16). labelProminentAlt uses the same set at
     * 24.
     */
    public static final is3 displaySmallEmphasis =
            new is3(
                    ma0.b,
                    iz3.A(16),
                    k91.d,
                    aw.b(mm0.f()),
                    0L,
                    0,
                    0L,
                    16777176
            );

    /**
     * The ma0.c counterpart of displaySmallEmphasis; every other argument is equal.
     */
    public static final is3 headlineSmallEmphasis =
            new is3(
                    ma0.c,
                    iz3.A(16),
                    k91.d,
                    aw.b(mm0.f()),
                    0L,
                    0,
                    0L,
                    16777176
            );

    /**
     * The ma0.a counterpart of displaySmallEmphasis, and the only aw.b(mm0.f()) style that uses
     * ma0.a.
     */
    public static final is3 headlineLargeEmphasis =
            new is3(
                    ma0.a,
                    iz3.A(16),
                    k91.d,
                    aw.b(mm0.f()),
                    0L,
                    0,
                    0L,
                    16777176
            );

    /**
     * Starts the iz3.A(18) group and is the only la0.d style at that size.
     */
    public static final is3 bodySmallEmphasis =
            new is3(
                    la0.d,
                    iz3.A(18),
                    k91.d,
                    null,
                    0L,
                    0,
                    0L,
                    16777208
            );

    /**
     * Returned by getBodyMediumProminent. It uses ma0.b with k91.d at iz3.A(18).
     */
    public static final is3 bodyMediumProminent =
            new is3(
                    ma0.b,
                    iz3.A(18),
                    k91.d,
                    null,
                    0L,
                    0,
                    0L,
                    16777208
            );

    /**
     * Built from the same arguments as bodyMediumProminent.
     */
    public static final is3 bodyMediumVariant =
            new is3(
                    ma0.b,
                    iz3.A(18),
                    k91.d,
                    null,
                    0L,
                    0,
                    0L,
                    16777208
            );

    /**
     * Starts the iz3.A(24) group and differs from labelProminentAlt only in its null fourth
     * argument and 16777208.
     */
    public static final is3 labelProminent =
            new is3(
                    ma0.b,
                    iz3.A(24),
                    k91.d,
                    null,
                    0L,
                    0,
                    0L,
                    16777208
            );

    /**
     * The ma0.b counterpart of labelLargeProminent at iz3.A(24).
     */
    public static final is3 labelProminentAlt =
            new is3(
                    ma0.b,
                    iz3.A(24),
                    k91.d,
                    aw.b(mm0.f()),
                    0L,
                    0,
                    0L,
                    16777176
            );

    /**
     * Uses ma0.c at iz3.A(24). labelSmallProminent repeats these arguments at iz3.A(32).
     */
    public static final is3 labelLargeProminent =
            new is3(
                    ma0.c,
                    iz3.A(24),
                    k91.d,
                    aw.b(mm0.f()),
                    0L,
                    0,
                    0L,
                    16777176
            );

    /**
     * Starts the iz3.A(32) group. captionStyle repeats these arguments at iz3.A(48).
     */
    public static final is3 labelMediumProminent =
            new is3(
                    ma0.b,
                    iz3.A(32),
                    k91.d,
                    aw.b(mm0.f()),
                    0L,
                    0,
                    0L,
                    16777176
            );

    /**
     * The ma0.c counterpart of labelMediumProminent. overlineStyle repeats it at iz3.A(48).
     */
    public static final is3 labelSmallProminent =
            new is3(
                    ma0.c,
                    iz3.A(32),
                    k91.d,
                    aw.b(mm0.f()),
                    0L,
                    0,
                    0L,
                    16777176
            );

    /**
     * One of the two largest styles, at iz3.A(48).
     */
    public static final is3 captionStyle =
            new is3(
                    ma0.b,
                    iz3.A(48),
                    k91.d,
                    aw.b(mm0.f()),
                    0L,
                    0,
                    0L,
                    16777176
            );

    /**
     * The ma0.c counterpart of captionStyle, and the last style declared.
     */
    public static final is3 overlineStyle =
            new is3(
                    ma0.c,
                    iz3.A(48),
                    k91.d,
                    aw.b(mm0.f()),
                    0L,
                    0,
                    0L,
                    16777176
            );

    /**
     * Returns the field declared as headlineSmall.
     */
    public static final is3 getHeadlineLarge() {
        return headlineSmall;
    }

    /**
     * Returns the field declared as titleLarge.
     */
    public static final is3 getDisplayMedium() {
        return titleLarge;
    }

    /**
     * Returns the field declared as titleMedium.
     */
    public static final is3 getDisplaySmall() {
        return titleMedium;
    }

    /**
     * Returns the field declared as titleSmall.
     */
    public static final is3 getDisplayLarge() {
        return titleSmall;
    }

    public static final is3 getEmphasizedBody() {
        return emphasizedBody;
    }

    /**
     * Returns the field declared as labelEmphasis.
     */
    public static final is3 getHeadlineSmall() {
        return labelEmphasis;
    }

    public static final is3 getBodyMediumProminent() {
        return bodyMediumProminent;
    }
}
