/*
 * Builds the dark ColorScheme by passing 64 palette colors positionally, then a value made by
 * e1.a_2.i from two palette colors, then the flag true and a null. All colors come from
 * ColorPalette.INSTANCE getters, so changing a palette entry changes every slot that reads it here
 * and, for shared entries, in the light scheme too. Slot order is the only link between a color
 * and its role, so inserting or removing an argument shifts every later one.
 */
package app.theme;

import melnotro.gw.CollectionsKt;
import melnotro.p1.e1;
import melnotro.p1.p1;

/**
 * Factory providing ColorScheme instances for Dark theme
 */
public abstract class DarkColorSchemeFactory {
    /**
     * Each call returns a new ColorScheme, but its color values are the same every time because
     * they come from static palette fields fixed at class load.
     */
    public static final ColorScheme create() {
        // The first 28 slots mix entries 16 to 26; slots 29 to 64 match the light scheme except
        // 30, 34 and 36 (9 here, 7 in light), 53 (73 versus 71), 55 (64 versus 61) and 63 (17
        // versus 16). The 65th argument wraps a two-element list built by CollectionsKt.o whose
        // items pass entries 16 and 18 to p1.p with leading floats 0.0f and 1.0f; true is the only
        // scalar that differs from the light factory.
        return new ColorScheme(
                ColorPalette.INSTANCE.getPaletteColor19(),
                ColorPalette.INSTANCE.getPaletteColor19(),
                ColorPalette.INSTANCE.getPaletteColor20(),
                ColorPalette.INSTANCE.getPaletteColor16(),
                ColorPalette.INSTANCE.getPaletteColor18(),
                ColorPalette.INSTANCE.getPaletteColor16(),
                ColorPalette.INSTANCE.getPaletteColor16(),
                ColorPalette.INSTANCE.getPaletteColor18(),
                ColorPalette.INSTANCE.getPaletteColor16(),
                ColorPalette.INSTANCE.getPaletteColor18(),
                ColorPalette.INSTANCE.getPaletteColor18(),
                ColorPalette.INSTANCE.getPaletteColor19(),
                ColorPalette.INSTANCE.getPaletteColor16(),
                ColorPalette.INSTANCE.getPaletteColor17(),
                ColorPalette.INSTANCE.getPaletteColor26(),
                ColorPalette.INSTANCE.getPaletteColor24(),
                ColorPalette.INSTANCE.getPaletteColor17(),
                ColorPalette.INSTANCE.getPaletteColor16(),
                ColorPalette.INSTANCE.getPaletteColor16(),
                ColorPalette.INSTANCE.getPaletteColor17(),
                ColorPalette.INSTANCE.getPaletteColor16(),
                ColorPalette.INSTANCE.getPaletteColor23(),
                ColorPalette.INSTANCE.getPaletteColor19(),
                ColorPalette.INSTANCE.getPaletteColor20(),
                ColorPalette.INSTANCE.getPaletteColor18(),
                ColorPalette.INSTANCE.getPaletteColor21(),
                ColorPalette.INSTANCE.getPaletteColor24(),
                ColorPalette.INSTANCE.getPaletteColor25(),
                ColorPalette.INSTANCE.getPaletteColor8(),
                ColorPalette.INSTANCE.getPaletteColor9(),
                ColorPalette.INSTANCE.getPaletteColor9(),
                ColorPalette.INSTANCE.getPaletteColor71(),
                ColorPalette.INSTANCE.getPaletteColor8(),
                ColorPalette.INSTANCE.getPaletteColor9(),
                ColorPalette.INSTANCE.getPaletteColor8(),
                ColorPalette.INSTANCE.getPaletteColor9(),
                ColorPalette.INSTANCE.getPaletteColor16(),
                ColorPalette.INSTANCE.getPaletteColor8(),
                ColorPalette.INSTANCE.getPaletteColor8(),
                ColorPalette.INSTANCE.getPaletteColor16(),
                ColorPalette.INSTANCE.getPaletteColor16(),
                ColorPalette.INSTANCE.getPaletteColor16(),
                ColorPalette.INSTANCE.getPaletteColor16(),
                ColorPalette.INSTANCE.getPaletteColor16(),
                ColorPalette.INSTANCE.getPaletteColor16(),
                ColorPalette.INSTANCE.getPaletteColor17(),
                ColorPalette.INSTANCE.getPaletteColor16(),
                ColorPalette.INSTANCE.getPaletteColor17(),
                ColorPalette.INSTANCE.getPaletteColor17(),
                ColorPalette.INSTANCE.getPaletteColor16(),
                ColorPalette.INSTANCE.getPaletteColor17(),
                ColorPalette.INSTANCE.getPaletteColor72(),
                ColorPalette.INSTANCE.getPaletteColor73(),
                ColorPalette.INSTANCE.getPaletteColor62(),
                ColorPalette.INSTANCE.getPaletteColor64(),
                ColorPalette.INSTANCE.getPaletteColor48(),
                ColorPalette.INSTANCE.getPaletteColor36(),
                ColorPalette.INSTANCE.getPaletteColor72(),
                ColorPalette.INSTANCE.getPaletteColor2(),
                ColorPalette.INSTANCE.getPaletteColor2(),
                ColorPalette.INSTANCE.getPaletteColor72(),
                ColorPalette.INSTANCE.getPaletteColor16(),
                ColorPalette.INSTANCE.getPaletteColor17(),
                ColorPalette.INSTANCE.getPaletteColor8(),
                e1.a_2.i(e1.b, CollectionsKt.o(p1.h(p1.p(ColorPalette.INSTANCE.getPaletteColor16(), 0.0f, 0.0f, 0.0f, 0.0f, 14, (Object) null)), p1.h(p1.p(ColorPalette.INSTANCE.getPaletteColor18(), 1.0f, 0.0f, 0.0f, 0.0f, 14, (Object) null))), 0.0f, 0.0f, 0, 14, (Object) null),
                true,
                null
        );
    }
}
