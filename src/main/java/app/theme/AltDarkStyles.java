/*
 * Builds the alternative dark ColorScheme by passing, by position, 64 colors from the shared
 * ColorPalette, a value built with e1.a_2.i, the flag true and null. Its first 28 colors match
 * DefaultDarkStyles. From the 29th on, it uses palette colors 11 and 12 where the default dark
 * scheme uses 2, 3 and 5. It also swaps 16 and 17 in a few places and uses 72 instead of 2 as the
 * 61st color.
 */
package app.theme;

import melnotro.gw.o;
import melnotro.p1.e1;
import melnotro.p1.p1;

/**
 * Being abstract, this class cannot be instantiated directly, and callers use its static factory.
 */
public abstract class AltDarkStyles {
    /**
     * Each call constructs a new ColorScheme rather than returning a shared one.
     */
    public static final ColorScheme createAltDarkStyles() {
        // The palette singleton is read once and reused for every argument.
        ColorPalette colorPalette = ColorPalette.INSTANCE;
        // The arguments are positional: inserting, dropping or reordering one shifts the role of
        // every later one, so the four scheme files stay aligned position by position. The 65th
        // argument gives e1.a_2.i the value e1.b, an o.o array of two p1 entries built from
        // palette colors 16 and 18 with 0.0f and 1.0f as their first floats, then 0.0f, 0.0f, 0,
        // 14 and null. The final flag is true in both dark schemes and false in both light ones.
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
                colorPalette.getPaletteColor11(),
                colorPalette.getPaletteColor12(),
                colorPalette.getPaletteColor12(),
                colorPalette.getPaletteColor71(),
                colorPalette.getPaletteColor11(),
                colorPalette.getPaletteColor12(),
                colorPalette.getPaletteColor11(),
                colorPalette.getPaletteColor12(),
                colorPalette.getPaletteColor16(),
                colorPalette.getPaletteColor11(),
                colorPalette.getPaletteColor11(),
                colorPalette.getPaletteColor16(),
                colorPalette.getPaletteColor16(),
                colorPalette.getPaletteColor16(),
                colorPalette.getPaletteColor16(),
                colorPalette.getPaletteColor16(),
                colorPalette.getPaletteColor16(),
                colorPalette.getPaletteColor17(),
                colorPalette.getPaletteColor16(),
                colorPalette.getPaletteColor17(),
                colorPalette.getPaletteColor17(),
                colorPalette.getPaletteColor16(),
                colorPalette.getPaletteColor17(),
                colorPalette.getPaletteColor72(),
                colorPalette.getPaletteColor73(),
                colorPalette.getPaletteColor62(),
                colorPalette.getPaletteColor64(),
                colorPalette.getPaletteColor48(),
                colorPalette.getPaletteColor36(),
                colorPalette.getPaletteColor72(),
                colorPalette.getPaletteColor2(),
                colorPalette.getPaletteColor2(),
                colorPalette.getPaletteColor72(),
                colorPalette.getPaletteColor16(),
                colorPalette.getPaletteColor17(),
                colorPalette.getPaletteColor11(),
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
