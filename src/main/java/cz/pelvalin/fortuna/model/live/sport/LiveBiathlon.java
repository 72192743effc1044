/*
 * Biathlon live match holding four byte shooting values, each read through a getter that clamps
 * values above 2 to zero.
 */
package cz.pelvalin.fortuna.model.live.sport;

public final class LiveBiathlon extends LiveMatch {

    public static final int $stable = 0;

    private byte shooting1;

    private byte shooting2;

    private byte shooting3;

    private byte shooting4;

    /**
     * A stored value above 2 reads as 0, so 3 gives 0 and 2 gives 2; negative bytes pass through
     * unchanged.
     */
    public final byte getShooting1() {
        return shooting1 > 2 ? (byte) 0 : shooting1;
    }

    public final byte getShooting2() {
        return shooting2 > 2 ? (byte) 0 : shooting2;
    }

    public final byte getShooting3() {
        return shooting3 > 2 ? (byte) 0 : shooting3;
    }

    public final byte getShooting4() {
        return shooting4 > 2 ? (byte) 0 : shooting4;
    }
}
