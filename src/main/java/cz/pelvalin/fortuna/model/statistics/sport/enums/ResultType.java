package cz.pelvalin.fortuna.model.statistics.sport.enums;

/**
 * Enum values for result type (win, lose, draw etc.)
 */
public enum ResultType {

    WIN,
    LOSE,
    DRAW,
    /**
     * Overtime outcomes are separate constants, not flags on WIN, LOSE or DRAW.
     */
    WIN_OVERTIME,
    LOSE_OVERTIME,
    DRAW_OVERTIME;

}
