/*
 * Builds the default light ColorScheme by passing, by position, 64 ColorPalette colors, a value
 * built with e1.a_2.i, the flag false and null. Its first 28 colors are the same as
 * AltLightStyles. From the 29th on, it uses palette colors 1, 2 and 3 where the alternative light
 * scheme uses 10 to 14. Its 61st color is 2, where the alternative scheme has 72.
 */
package app.theme;

import melnotro.gw.o;
import melnotro.p1.e1;
import melnotro.p1.p1;

/**
 * Being abstract, this class cannot be instantiated directly, and callers use its static factory.
 */
public abstract class DefaultLightStyles {
    /**
     * Each call constructs a new ColorScheme rather than returning a shared one.
     */
    public static final ColorScheme createDefaultLightStyles() {
        // The palette singleton is read once and reused for every argument.
        ColorPalette colorPalette = ColorPalette.INSTANCE;
        // The arguments are positional, so any insertion or reordering shifts every later role and
        // must be mirrored in the sibling scheme files. Among the later colors, the 53rd, 55th and
        // 63rd are 71, 61 and 16, where DefaultDarkStyles has 73, 64 and 17. The 65th argument
        // uses palette colors 28 and 29 in the same shape the dark schemes give colors 16 and 18.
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
                colorPalette.getPaletteColor2(),
                colorPalette.getPaletteColor1(),
                colorPalette.getPaletteColor3(),
                colorPalette.getPaletteColor71(),
                colorPalette.getPaletteColor2(),
                colorPalette.getPaletteColor1(),
                colorPalette.getPaletteColor2(),
                colorPalette.getPaletteColor1(),
                colorPalette.getPaletteColor17(),
                colorPalette.getPaletteColor2(),
                colorPalette.getPaletteColor2(),
                colorPalette.getPaletteColor17(),
                colorPalette.getPaletteColor16(),
                colorPalette.getPaletteColor17(),
                colorPalette.getPaletteColor17(),
                colorPalette.getPaletteColor16(),
                colorPalette.getPaletteColor16(),
                colorPalette.getPaletteColor17(),
                colorPalette.getPaletteColor16(),
                colorPalette.getPaletteColor17(),
                colorPalette.getPaletteColor17(),
                colorPalette.getPaletteColor17(),
                colorPalette.getPaletteColor16(),
                colorPalette.getPaletteColor72(),
                colorPalette.getPaletteColor71(),
                colorPalette.getPaletteColor62(),
                colorPalette.getPaletteColor61(),
                colorPalette.getPaletteColor48(),
                colorPalette.getPaletteColor36(),
                colorPalette.getPaletteColor72(),
                colorPalette.getPaletteColor2(),
                colorPalette.getPaletteColor2(),
                colorPalette.getPaletteColor2(),
                colorPalette.getPaletteColor16(),
                colorPalette.getPaletteColor16(),
                colorPalette.getPaletteColor2(),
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
