package cz.pelvalin.fortuna.model.statistics.sport.enums;

/**
 * Enum values for gender (M,W)
 */
public enum Gender {

    /**
     * valueOf matches only the exact names M and W.
     */
    M,
    W;

}
