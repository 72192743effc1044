/*
 * Holds volleyball match statistics. It keeps the shared DuelMatch data and adds one over/under
 * duel through a read-only getter.
 */
package cz.pelvalin.fortuna.model.statistics.sport.volleyball.match;

import cz.pelvalin.fortuna.model.statistics.competition.overunder.OverUnderDuel;
import cz.pelvalin.fortuna.model.statistics.match.DuelMatch;

/**
 * Match model
 */
public final class VolleyballMatch extends DuelMatch {

    /**
     * This class never assigns the field, so the getter returns null on a new instance.
     */
    private OverUnderDuel overUnderDuel;

    public final OverUnderDuel getOverUnderDuel() {
        return overUnderDuel;
    }

    public VolleyballMatch() {
    }

}
