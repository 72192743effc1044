package app.io;

import cz.pelvalin.fortuna.model.homepage.HomepageLiveEvent;
import cz.pelvalin.fortuna.model.live.LiveEventTreeItem;

import kotlin.jvm.internal.Intrinsics;

public abstract class HomepageEventMapper {
    /**
     * Copies a homepage live event into a tree item field by field. A null id becomes an empty
     * string and a null match tracker becomes false. The arguments between the match tracker and
     * the competition id are fixed rather than taken from the event.
     */
    public static final LiveEventTreeItem toLiveEventTreeItem(HomepageLiveEvent homepageLiveEvent) {
        Boolean matchTracker;
        Intrinsics.checkNotNullParameter(homepageLiveEvent, "<this>");
        String id = homepageLiveEvent.getId();
        if (id == null) {
            id = "";
        }
        return new LiveEventTreeItem(id, homepageLiveEvent.getOrder(), homepageLiveEvent.getMatchOrder(), homepageLiveEvent.getSportId(), homepageLiveEvent.getZonedStart(), homepageLiveEvent.getChannelId(), homepageLiveEvent.getNames(), homepageLiveEvent.getPopularMarkets(), homepageLiveEvent.getMainMarket(), homepageLiveEvent.getMarketsCount(), homepageLiveEvent.getInfo(), homepageLiveEvent.getActual(), homepageLiveEvent.getGameTime(), homepageLiveEvent.getParticipantH1(), homepageLiveEvent.getParticipantH1IconFileName(), homepageLiveEvent.getParticipantA1(), homepageLiveEvent.getParticipantA1IconFileName(), homepageLiveEvent.getScore(), homepageLiveEvent.getStream(), homepageLiveEvent.getStreamMediaType(), (matchTracker = homepageLiveEvent.getMatchTracker()) != null ? matchTracker.booleanValue() : false, null, false, null, false, null, null, homepageLiveEvent.getCompetitionId());
    }
}
