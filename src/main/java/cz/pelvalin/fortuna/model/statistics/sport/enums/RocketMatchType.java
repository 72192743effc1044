package cz.pelvalin.fortuna.model.statistics.sport.enums;

/**
 * Enum values for rocket match type (single, double)
 */
public enum RocketMatchType {

    /**
     * Only two constants; valueOf rejects any other name with IllegalArgumentException.
     */
    SINGLE,
    DOUBLE;
}
