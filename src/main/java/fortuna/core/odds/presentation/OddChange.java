/*
 * Enumerates the three ways an odd value can have moved.
 */
package fortuna.core.odds.presentation;

public enum OddChange {
    UNCHANGED,
    INCREASED,
    DECREASED;
}
