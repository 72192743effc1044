/*
 * Builds the default dark ColorScheme by passing, by position, 64 ColorPalette colors, a value
 * built with e1.a_2.i, the flag true and null. Its first 28 colors are the same as AltDarkStyles
 * and differ from both light schemes. From the 29th on, it uses palette colors 2, 3 and 5 where
 * the alternative dark scheme uses 11 and 12. Its 61st color is 2, where the alternative scheme
 * has 72.
 */
package app.theme;

import melnotro.gw.o;
import melnotro.p1.e1;
import melnotro.p1.p1;

/**
 * Being abstract, this class cannot be instantiated directly, and callers use its static factory.
 */
public abstract class DefaultDarkStyles {
    /**
     * Each call constructs a new ColorScheme rather than returning a shared one.
     */
    public static final ColorScheme createDefaultDarkStyles() {
        // The palette singleton is read once and reused for every argument.
        ColorPalette colorPalette = ColorPalette.INSTANCE;
        // The arguments are positional, so any insertion or reordering shifts every later role and
        // must be mirrored in the sibling scheme files. The 65th argument gives e1.a_2.i the value
        // e1.b, an o.o array of two p1 entries built from palette colors 16 and 18 with 0.0f and
        // 1.0f as their first floats, then 0.0f, 0.0f, 0, 14 and null, the same as in
        // AltDarkStyles.
        return new ColorScheme(
                colorPalette.getPaletteColor19(),
                colorPalette.getPaletteColor19(),
                colorPalette.getPaletteColor20(),
                colorPalette.getPaletteColor16(),
                colorPalette.getPaletteColor18(),
                colorPalette.getPaletteColor16(),
                colorPalette.getPaletteColor16(),
                colorPalette.getPaletteColor18(),
                colorPalette.getPaletteColor16(),
                colorPalette.getPaletteColor18(),
                colorPalette.getPaletteColor18(),
                colorPalette.getPaletteColor19(),
                colorPalette.getPaletteColor16(),
                colorPalette.getPaletteColor17(),
                colorPalette.getPaletteColor26(),
                colorPalette.getPaletteColor24(),
                colorPalette.getPaletteColor17(),
                colorPalette.getPaletteColor16(),
                colorPalette.getPaletteColor16(),
                colorPalette.getPaletteColor17(),
                colorPalette.getPaletteColor16(),
                colorPalette.getPaletteColor23(),
                colorPalette.getPaletteColor19(),
                colorPalette.getPaletteColor20(),
                colorPalette.getPaletteColor18(),
                colorPalette.getPaletteColor21(),
                colorPalette.getPaletteColor24(),
                colorPalette.getPaletteColor25(),
                colorPalette.getPaletteColor2(),
                colorPalette.getPaletteColor3(),
                colorPalette.getPaletteColor3(),
                colorPalette.getPaletteColor71(),
                colorPalette.getPaletteColor2(),
                colorPalette.getPaletteColor3(),
                colorPalette.getPaletteColor2(),
                colorPalette.getPaletteColor3(),
                colorPalette.getPaletteColor17(),
                colorPalette.getPaletteColor2(),
                colorPalette.getPaletteColor5(),
                colorPalette.getPaletteColor17(),
                colorPalette.getPaletteColor16(),
                colorPalette.getPaletteColor17(),
                colorPalette.getPaletteColor16(),
                colorPalette.getPaletteColor16(),
                colorPalette.getPaletteColor16(),
                colorPalette.getPaletteColor17(),
                colorPalette.getPaletteColor16(),
                colorPalette.getPaletteColor17(),
                colorPalette.getPaletteColor17(),
                colorPalette.getPaletteColor17(),
                colorPalette.getPaletteColor16(),
                colorPalette.getPaletteColor72(),
                colorPalette.getPaletteColor73(),
                colorPalette.getPaletteColor62(),
                colorPalette.getPaletteColor64(),
                colorPalette.getPaletteColor48(),
                colorPalette.getPaletteColor36(),
                colorPalette.getPaletteColor72(),
                colorPalette.getPaletteColor2(),
                colorPalette.getPaletteColor2(),
                colorPalette.getPaletteColor2(),
                colorPalette.getPaletteColor16(),
                colorPalette.getPaletteColor17(),
                colorPalette.getPaletteColor5(),
                e1.a_2.i(
                        e1.b,
                        o.o(new p1[]{
                                p1.h(p1.p(colorPalette.getPaletteColor16(), 0.0f, 0.0f, 0.0f, 0.0f, 14, null)), p1.h(p1.p(colorPalette.getPaletteColor18(), 1.0f, 0.0f, 0.0f, 0.0f, 14, null))
                        }),
                        0.0f,
                        0.0f,
                        0,
                        14,
                        null),
                true,
                null
        );
    }
}
