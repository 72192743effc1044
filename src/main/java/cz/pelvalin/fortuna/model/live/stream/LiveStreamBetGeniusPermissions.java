/*
 * Holds a BetGenius player size limit as a nullable percentage that LiveStreamBetgenius carries.
 */
package cz.pelvalin.fortuna.model.live.stream;

public final class LiveStreamBetGeniusPermissions {

    public static final int $stable = 8;

    /**
     * Null means that no limit value was set.
     */
    private Integer maxPlayerSizePercentage;

    public final Integer getMaxPlayerSizePercentage() {
        return maxPlayerSizePercentage;
    }

    public final void setMaxPlayerSizePercentage(Integer value) {
        this.maxPlayerSizePercentage = value;
    }
}
