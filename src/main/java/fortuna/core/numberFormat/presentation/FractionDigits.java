package fortuna.core.numberFormat.presentation;

/**
 * Different values for the number of fraction digits.
 */
public enum FractionDigits {
    /**
     * Declared in ascending order, so each constant's ordinal equals its digit count.
     */
    ZERO,
    ONE,
    TWO,
    THREE,
}
