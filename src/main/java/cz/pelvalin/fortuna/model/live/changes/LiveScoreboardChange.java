/*
 * Fixes LiveOverviewChange's type parameter to LiveMatch and adds only a constant $stable field.
 */
package cz.pelvalin.fortuna.model.live.changes;

import cz.pelvalin.fortuna.model.live.sport.LiveMatch;

import fortuna.feature.home.ws.LiveOverviewChange;

public final class LiveScoreboardChange extends LiveOverviewChange<LiveMatch> {

    public static final int $stable = 0;
}
