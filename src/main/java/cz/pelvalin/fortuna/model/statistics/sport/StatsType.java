/*
 * Lists each sport whose match statistics the model can hold, and NONE marks a match that belongs
 * to no listed sport.
 */
package cz.pelvalin.fortuna.model.statistics.sport;

/**
 * Defines match statistics type.
 */
public enum StatsType {

    FOOTBALL,
    HOCKEY,
    TENNIS,
    BASKETBALL,
    VOLLEYBALL,
    HANDBALL,
    BASEBALL,
    FLOORBALL,
    FUTSAL,
    NONE;
}
