package cz.pelvalin.fortuna.model.live.overview;

import cz.pelvalin.fortuna.model.live.LiveEventTreeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Live event filter.
 */
public abstract class LiveEventFilter {

    /**
     * null input gives null, not an empty list, so callers must tell the two apart.
     */
    public static final int $stable = 0;

    /**
     * Filter only valid events.
     * @param events list of live events
     * @return list of filtered events, or null if events is null
     */
    public final List<LiveEventTreeItem> filter(List<LiveEventTreeItem> events){
        // Builds a new list and keeps the input order. The input list is not changed.
        if(events == null) return null;
        List<LiveEventTreeItem> filtered = new ArrayList<LiveEventTreeItem>();
        for(LiveEventTreeItem event : events){
            if(valid(event)) filtered.add(event);
        }
        return filtered;
    }

    /**
     * Validate event.
     * @param event live event
     * @return true if event is valid, or false otherwise
     */
    public abstract boolean valid(LiveEventTreeItem event);

}
