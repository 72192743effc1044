/*
 * Lists the places the feature can be opened from, each with a string value and a flag for an
 * anonymous ticket owner. The constructor taking a mask fills the flag with false, so only BIG_WIN
 * and NEAR_MISS, which call the two-argument constructor with true, report an anonymous owner. The
 * static block caches all constants in declaration order for getEntries().
 */
package fortuna.feature.evlaFen.domain;

import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.enums.EnumEntriesKt;

public enum EvlaFenOrigin {
    MAIN_NAVIGATION("main_navigation", false, 2, null),
    SEE_ALL("see_all", false, 2, null),
    AFTER_BET_DIALOG("after_bet_dialog", false, 2, null),
    LINK("link", false, 2, null),
    JALVEDOR_HISTORY("jalvedor_history", false, 2, null),
    JALVEDOR_OVERVIEW("jalvedor_overview", false, 2, null),
    PROFILE("profile", false, 2, null),
    LEADERBOARD("leaderboard", false, 2, null),
    BIG_WIN("big_win", true),
    NEAR_MISS("near_miss", true),
    EVALUATED("evaluated", false, 2, null),
    INSPIRATION_SCREEN("inspiration_screen", false, 2, null),
    WIDGET("homepage_widget", false, 2, null),
    FAQ("faq", false, 2, null);

    /**
     * Built once in the static block from values(), so getEntries() hands out the same instance on
     * every call.
     */
    private static final EnumEntries entries;

    private final String value;
    private final boolean anonymousTicketOwner;

    static {
        EvlaFenOrigin[] allOrigins = values();
        entries = EnumEntriesKt.enumEntries(allOrigins);
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final boolean getAnonymousTicketOwner() {
        return anonymousTicketOwner;
    }

    public final String getValue() {
        return this.value;
    }

    EvlaFenOrigin(String value, boolean anonymousTicketOwner) {
        this.value = value;
        this.anonymousTicketOwner = anonymousTicketOwner;
    }

    /**
     * Bit 2 of the mask marks the flag as omitted and replaces it with false; every constant using
     * this form passes mask 2, so the false argument it also passes is never read.
     */
    EvlaFenOrigin(String value, boolean anonymousTicketOwner, int mask, DefaultConstructorMarker marker) {
        this(value, (mask & 2) != 0 ? false : anonymousTicketOwner);
    }
}
