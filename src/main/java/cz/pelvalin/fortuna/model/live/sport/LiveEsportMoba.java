/*
 * Immutable live match for a MOBA esport, carrying per-team map scores, side colours, turret
 * counts, a numeric type and an EsportState. Every value is fixed by the full constructor and can
 * only be read back through the getters.
 */
package cz.pelvalin.fortuna.model.live.sport;

import cz.pelvalin.fortuna.model.live.EsportState;

public final class LiveEsportMoba extends LiveMatch {

    public static final int $stable = 0;

    private final int team1ScoreMaps;

    private final int team2ScoreMaps;

    private final int type;

    private final Color team1Color;

    private final Color team2Color;

    /**
     * Boxed Byte, so a missing turret count stays null instead of reading as zero; callers must
     * null-check before unboxing.
     */
    private final Byte team1TurretsDestroyed;

    private final Byte team2TurretsDestroyed;

    private final EsportState state;

    /**
     * Side colour of a team; only these two values exist.
     */
    public enum Color {
        RED, BLUE,
    }

    /**
     * Fills the ints with 0 and every object field with null, so the colour, turret and state
     * getters can return null.
     */
    public LiveEsportMoba() {
        this(0, 0, 0, null, null, null, null, null);
    }

    public LiveEsportMoba(int team1ScoreMaps, int team2ScoreMaps, int type, Color team1Color, Color team2Color,
            Byte team1TurretsDestroyed, Byte team2TurretsDestroyed, EsportState state) {
        this.team1ScoreMaps = team1ScoreMaps;
        this.team2ScoreMaps = team2ScoreMaps;
        this.type = type;
        this.team1Color = team1Color;
        this.team2Color = team2Color;
        this.team1TurretsDestroyed = team1TurretsDestroyed;
        this.team2TurretsDestroyed = team2TurretsDestroyed;
        this.state = state;
    }

    public final EsportState getState() {
        return state;
    }

    public final Color getTeam1Color() {
        return team1Color;
    }

    public final int getTeam1ScoreMaps() {
        return team1ScoreMaps;
    }

    public final Byte getTeam1TurretsDestroyed() {
        return team1TurretsDestroyed;
    }

    public final Color getTeam2Color() {
        return team2Color;
    }

    public final int getTeam2ScoreMaps() {
        return team2ScoreMaps;
    }

    public final Byte getTeam2TurretsDestroyed() {
        return team2TurretsDestroyed;
    }

    public final int getType() {
        return type;
    }

}
