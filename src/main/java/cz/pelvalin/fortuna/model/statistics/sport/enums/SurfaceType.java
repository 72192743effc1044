package cz.pelvalin.fortuna.model.statistics.sport.enums;

/**
 * Enum values for surface type (hard, carpet, grass, unknown)
 */
public enum SurfaceType {

    HARD,
    CARPET,
    GRASS,
    /**
     * UNKNOWN stands for any surface not among the three listed.
     */
    UNKNOWN;
}
