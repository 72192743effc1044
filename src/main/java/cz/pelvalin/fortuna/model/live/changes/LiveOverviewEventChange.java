/*
 * Fixes LiveOverviewChange's type parameter to LiveEventTreeItem and adds only a constant $stable
 * field.
 */
package cz.pelvalin.fortuna.model.live.changes;

import cz.pelvalin.fortuna.model.live.LiveEventTreeItem;

import fortuna.feature.home.ws.LiveOverviewChange;

public final class LiveOverviewEventChange extends LiveOverviewChange<LiveEventTreeItem> {

    public static final int $stable = 0;
}
