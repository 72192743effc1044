/*
 * Holds futsal match statistics and adds nothing to the DuelMatch data it inherits.
 */
package cz.pelvalin.fortuna.model.statistics.sport.futsal.match;

import cz.pelvalin.fortuna.model.statistics.match.DuelMatch;

/**
 * Match model
 */
public final class FutsalMatch extends DuelMatch {

    public FutsalMatch() {
    }
}
