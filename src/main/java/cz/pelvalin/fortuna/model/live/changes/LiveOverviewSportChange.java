/*
 * Fixes LiveOverviewChange's type parameter to LiveSportData and adds only a constant $stable
 * field.
 */
package cz.pelvalin.fortuna.model.live.changes;

import cz.pelvalin.fortuna.model.live.LiveSportData;

import fortuna.feature.home.ws.LiveOverviewChange;

public final class LiveOverviewSportChange extends LiveOverviewChange<LiveSportData> {

    public static final int $stable = 0;
}
