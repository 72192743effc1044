package cz.pelvalin.fortuna.model.statistics.sport.enums;

/**
 * Enum values for match side type (home,away)
 */
public enum MatchSideType {

    /**
     * Exactly two sides: HOME has ordinal 0 and AWAY has ordinal 1.
     */
    HOME, AWAY;
}
