/*
 * Lists the scoreboard background choices, each tied to a colour string in #RRGGBB hex form.
 */
package cz.pelvalin.fortuna.fragments.prematch;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ScoreBoardBackground {
    GENERIC("#61522C"),
    AZURE("#0286C3"),
    BLUE("#2A565D"),
    BLUE2("#253A53"),
    BLUE3("#215C5B"),
    BROWN("#583D1A"),
    GREEN("#2C682E"),
    PURPLE("#322B4D"),
    RED("#5C1F29"),
    RED2("#733D2B"),
    YELLOW("#5A522A");

    /**
     * Built once from values(), so it keeps declaration order, starting with GENERIC.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    private final String color;

    private ScoreBoardBackground(String color) {
        this.color = color;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getColor() {
        return this.color;
    }
}
