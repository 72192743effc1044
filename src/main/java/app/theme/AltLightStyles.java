/*
 * Builds the alternative light ColorScheme by passing, by position, 64 ColorPalette colors, a
 * value built with e1.a_2.i, the flag false and null. Its first 28 colors match
 * DefaultLightStyles. From the 29th on, it draws on palette colors 10 to 14 where the default
 * light scheme uses 1, 2 and 3. It also swaps 16 and 17 in several places and uses 72 instead of 2
 * as the 61st color.
 */
package app.theme;

import melnotro.gw.o;
import melnotro.p1.e1;
import melnotro.p1.p1;

/**
 * Being abstract, this class cannot be instantiated directly, and callers use its static factory.
 */
public abstract class AltLightStyles {
    /**
     * Each call constructs a new ColorScheme rather than returning a shared one.
     */
    public static final ColorScheme createAltLightStyles() {
        // The palette singleton is read once and reused for every argument.
        ColorPalette colorPalette = ColorPalette.INSTANCE;
        // The arguments are positional, so any insertion or reordering shifts every later role and
        // must be mirrored in the sibling scheme files. Compared with AltDarkStyles, the 53rd,
        // 55th and 63rd colors here are 71, 61 and 16 instead of 73, 64 and 17. The 65th argument
        // has the same shape as in the dark schemes but uses palette colors 28 and 29, with 0.0f
        // and 1.0f as their first floats.
        return new ColorScheme(
                colorPalette.getPaletteColor30(),
                colorPalette.getPaletteColor26(),
                colorPalette.getPaletteColor25(),
                colorPalette.getPaletteColor28(),
                colorPalette.getPaletteColor29(),
                colorPalette.getPaletteColor27(),
                colorPalette.getPaletteColor26(),
                colorPalette.getPaletteColor25(),
                colorPalette.getPaletteColor17(),
                colorPalette.getPaletteColor27(),
                colorPalette.getPaletteColor29(),
                colorPalette.getPaletteColor29(),
                colorPalette.getPaletteColor30(),
                colorPalette.getPaletteColor16(),
                colorPalette.getPaletteColor21(),
                colorPalette.getPaletteColor22(),
                colorPalette.getPaletteColor16(),
                colorPalette.getPaletteColor16(),
                colorPalette.getPaletteColor17(),
                colorPalette.getPaletteColor17(),
                colorPalette.getPaletteColor16(),
                colorPalette.getPaletteColor24(),
                colorPalette.getPaletteColor30(),
                colorPalette.getPaletteColor29(),
                colorPalette.getPaletteColor28(),
                colorPalette.getPaletteColor28(),
                colorPalette.getPaletteColor22(),
                colorPalette.getPaletteColor25(),
                colorPalette.getPaletteColor11(),
                colorPalette.getPaletteColor10(),
                colorPalette.getPaletteColor12(),
                colorPalette.getPaletteColor71(),
                colorPalette.getPaletteColor14(),
                colorPalette.getPaletteColor13(),
                colorPalette.getPaletteColor14(),
                colorPalette.getPaletteColor13(),
                colorPalette.getPaletteColor16(),
                colorPalette.getPaletteColor14(),
                colorPalette.getPaletteColor14(),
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
                colorPalette.getPaletteColor71(),
                colorPalette.getPaletteColor62(),
                colorPalette.getPaletteColor61(),
                colorPalette.getPaletteColor48(),
                colorPalette.getPaletteColor36(),
                colorPalette.getPaletteColor72(),
                colorPalette.getPaletteColor2(),
                colorPalette.getPaletteColor2(),
                colorPalette.getPaletteColor72(),
                colorPalette.getPaletteColor16(),
                colorPalette.getPaletteColor16(),
                colorPalette.getPaletteColor14(),
                e1.a_2.i(
                        e1.b,
                        o.o(new p1[]{
                                p1.h(p1.p(colorPalette.getPaletteColor28(), 0.0f, 0.0f, 0.0f, 0.0f, 14, null)), p1.h(p1.p(colorPalette.getPaletteColor29(), 1.0f, 0.0f, 0.0f, 0.0f, 14, null))
                        }),
                        0.0f,
                        0.0f,
                        0,
                        14,
                        null),
                false,
                null
        );
    }
}
