/*
 * Holds a fixed table of 78 long color values, each computed once when the class loads by passing
 * a literal to r1.d, and exposes some of them through getters on the INSTANCE singleton. The dark
 * and light scheme factories read every palette color they use through those getters, never
 * through the fields, so a value's role is set by where a factory passes it. The fields are public
 * static final, so callers can also read any entry directly, including the many without a getter.
 */
package app.theme;

import melnotro.p1.r1;

public final class ColorPalette {
    /**
     * INSTANCE is created before the color fields are initialised, which is harmless only while
     * the constructor reads none of them; if it ever did, it would see 0 for every color.
     */
    public static final ColorPalette INSTANCE = new ColorPalette();
    /**
     * Of entries 1 to 15, the factories read only 2, 7, 8 and 9; 7 appears only in the light
     * scheme, in the positions where the dark scheme uses 9.
     */
    public static final long paletteColor1 = r1.d(4294964942L);
    public static final long paletteColor2 = r1.d(4294957825L);
    public static final long paletteColor3 = r1.d(4293440011L);
    public static final long paletteColor4 = r1.d(4292468479L);
    public static final long paletteColor5 = r1.d(4278265343L);
    public static final long paletteColor6 = r1.d(4278195870L);
    public static final long paletteColor7 = r1.d(4294951620L);
    public static final long paletteColor8 = r1.d(4291962154L);
    public static final long paletteColor9 = r1.d(4288224287L);
    public static final long paletteColor10 = r1.d(4291089382L);
    public static final long paletteColor11 = r1.d(4279846266L);
    public static final long paletteColor12 = r1.d(4279316050L);
    public static final long paletteColor13 = r1.d(4289583615L);
    public static final long paletteColor14 = r1.d(4282296063L);
    public static final long paletteColor15 = r1.d(4278218444L);
    /**
     * Entries 16 and 17 are the most repeated in both schemes; they fill most slots from position
     * 37 onward in both, and 16 starts the dark scheme's gradient list.
     */
    public static final long paletteColor16 = r1.d(4294967295L);
    public static final long paletteColor17 = r1.d(4278190080L);
    /**
     * Entries 18 to 24, except 22, supply the dark scheme's leading slots alongside 16 and 17; the
     * light scheme takes only 21, 22 and 24 from this run.
     */
    public static final long paletteColor18 = r1.d(4293914608L);
    public static final long paletteColor19 = r1.d(4293059300L);
    public static final long paletteColor20 = r1.d(4292401369L);
    public static final long paletteColor21 = r1.d(4291875026L);
    public static final long paletteColor22 = r1.d(4291348683L);
    public static final long paletteColor23 = r1.d(4290888131L);
    public static final long paletteColor24 = r1.d(4290493374L);
    /**
     * Entries 25 to 30 are the light scheme's counterpart: they fill its leading slots and its
     * gradient ends (28 and 29), while the dark scheme takes only 25 and 26 from them.
     */
    public static final long paletteColor25 = r1.d(4285032558L);
    public static final long paletteColor26 = r1.d(4283979871L);
    public static final long paletteColor27 = r1.d(4283124563L);
    public static final long paletteColor28 = r1.d(4282071876L);
    public static final long paletteColor29 = r1.d(4281216568L);
    public static final long paletteColor30 = r1.d(4279703323L);
    /**
     * Of entries 31 to 47 only 36 has a getter, and both schemes pass it in the same position.
     */
    public static final long paletteColor31 = r1.d(4288399337L);
    public static final long paletteColor32 = r1.d(4287283173L);
    public static final long paletteColor33 = r1.d(4285904097L);
    public static final long paletteColor34 = r1.d(4284524764L);
    public static final long paletteColor35 = r1.d(4282817496L);
    public static final long paletteColor36 = r1.d(4281436873L);
    public static final long paletteColor37 = r1.d(4281105589L);
    public static final long paletteColor38 = r1.d(4280773792L);
    public static final long paletteColor39 = r1.d(4280508816L);
    public static final long paletteColor40 = r1.d(4280309891L);
    public static final long paletteColor41 = r1.d(4280111223L);
    public static final long paletteColor42 = r1.d(4279912811L);
    public static final long paletteColor43 = r1.d(4294357881L);
    public static final long paletteColor44 = r1.d(4294288993L);
    public static final long paletteColor45 = r1.d(4294153796L);
    public static final long paletteColor46 = r1.d(4294017826L);
    public static final long paletteColor47 = r1.d(4293357576L);
    /**
     * From 48 to 66, entries 48 and 62 sit at the same positions in both schemes, while the slot
     * right after 62 takes 64 in the dark scheme and 61 in the light one.
     */
    public static final long paletteColor48 = r1.d(4291847174L);
    public static final long paletteColor49 = r1.d(4290534150L);
    public static final long paletteColor50 = r1.d(4289155334L);
    public static final long paletteColor51 = r1.d(4287907845L);
    public static final long paletteColor52 = r1.d(4286923013L);
    public static final long paletteColor53 = r1.d(4286331908L);
    public static final long paletteColor54 = r1.d(4285609732L);
    public static final long paletteColor55 = r1.d(4294160560L);
    public static final long paletteColor56 = r1.d(4293960611L);
    public static final long paletteColor57 = r1.d(4293824913L);
    public static final long paletteColor58 = r1.d(4293624964L);
    public static final long paletteColor59 = r1.d(4293422445L);
    public static final long paletteColor60 = r1.d(4293021776L);
    public static final long paletteColor61 = r1.d(4292752693L);
    public static final long paletteColor62 = r1.d(4291825937L);
    public static final long paletteColor63 = r1.d(4290514960L);
    public static final long paletteColor64 = r1.d(4289334798L);
    public static final long paletteColor65 = r1.d(4288417037L);
    public static final long paletteColor66 = r1.d(4287433740L);
    /**
     * Entries 67 to 78 are read only for 71, 72 and 73; 72 fills three positions in both schemes,
     * 71 shares one early position in both, and the slot after the first 72 holds 73 in dark and
     * 71 in light.
     */
    public static final long paletteColor67 = r1.d(4288401287L);
    public static final long paletteColor68 = r1.d(4287416436L);
    public static final long paletteColor69 = r1.d(4286037595L);
    public static final long paletteColor70 = r1.d(4284658498L);
    public static final long paletteColor71 = r1.d(4282885410L);
    public static final long paletteColor72 = r1.d(4281506058L);
    public static final long paletteColor73 = r1.d(4281107977L);
    public static final long paletteColor74 = r1.d(4280711176L);
    public static final long paletteColor75 = r1.d(4280577543L);
    public static final long paletteColor76 = r1.d(4280311814L);
    public static final long paletteColor77 = r1.d(4280112646L);
    public static final long paletteColor78 = r1.d(4279980293L);

    /**
     * Each getter returns its static field unchanged, and since the fields never change after
     * class loading, repeated calls give the same value; the getters follow no numeric order.
     */
    public long getPaletteColor11() {
        return paletteColor11;
    }

    public long getPaletteColor12() {
        return paletteColor12;
    }

    public long getPaletteColor10() {
        return paletteColor10;
    }

    public long getPaletteColor14() {
        return paletteColor14;
    }

    public long getPaletteColor13() {
        return paletteColor13;
    }

    public long getPaletteColor64() {
        return paletteColor64;
    }

    public long getPaletteColor62() {
        return paletteColor62;
    }

    public long getPaletteColor61() {
        return paletteColor61;
    }

    public long getPaletteColor59() {
        return paletteColor59;
    }

    public long getPaletteColor16() {
        return paletteColor16;
    }

    public long getPaletteColor17() {
        return paletteColor17;
    }

    public long getPaletteColor36() {
        return paletteColor36;
    }

    public long getPaletteColor8() {
        return paletteColor8;
    }

    public long getPaletteColor9() {
        return paletteColor9;
    }

    public long getPaletteColor7() {
        return paletteColor7;
    }

    public long getPaletteColor2() {
        return paletteColor2;
    }

    public long getPaletteColor3() {
        return paletteColor3;
    }

    public long getPaletteColor1() {
        return paletteColor1;
    }

    public long getPaletteColor5() {
        return paletteColor5;
    }

    public long getPaletteColor73() {
        return paletteColor73;
    }

    public long getPaletteColor72() {
        return paletteColor72;
    }

    public long getPaletteColor71() {
        return paletteColor71;
    }

    public long getPaletteColor30() {
        return paletteColor30;
    }

    public long getPaletteColor29() {
        return paletteColor29;
    }

    public long getPaletteColor28() {
        return paletteColor28;
    }

    public long getPaletteColor27() {
        return paletteColor27;
    }

    public long getPaletteColor26() {
        return paletteColor26;
    }

    public long getPaletteColor25() {
        return paletteColor25;
    }

    public long getPaletteColor24() {
        return paletteColor24;
    }

    public long getPaletteColor23() {
        return paletteColor23;
    }

    public long getPaletteColor22() {
        return paletteColor22;
    }

    public long getPaletteColor21() {
        return paletteColor21;
    }

    public long getPaletteColor20() {
        return paletteColor20;
    }

    public long getPaletteColor19() {
        return paletteColor19;
    }

    public long getPaletteColor18() {
        return paletteColor18;
    }

    public long getPaletteColor48() {
        return paletteColor48;
    }

    /**
     * The private constructor leaves INSTANCE as the only instance outside the class.
     */
    private ColorPalette() {
    }
}
