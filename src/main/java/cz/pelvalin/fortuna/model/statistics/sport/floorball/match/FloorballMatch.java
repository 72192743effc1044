/*
 * Holds floorball match statistics. It keeps the shared DuelMatch data and adds one over/under
 * duel, which is read through a getter.
 */
package cz.pelvalin.fortuna.model.statistics.sport.floorball.match;

import cz.pelvalin.fortuna.model.statistics.competition.overunder.OverUnderDuel;
import cz.pelvalin.fortuna.model.statistics.match.DuelMatch;

/**
 * Match model
 */
public final class FloorballMatch extends DuelMatch {

    /**
     * This class never assigns the field, so after the no-argument constructor the getter returns
     * null.
     */
    private OverUnderDuel overUnderDuel;

    public final OverUnderDuel getOverUnderDuel() {
        return overUnderDuel;
    }

    public FloorballMatch() {
    }
}
