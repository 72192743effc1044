/*
 * Builds the analytics parameter map for a live match and its main market, using the live locale
 * for the localised text. TextFormatter renders the compound event name from the two participants
 * plus stream flags, and the result is flattened to plain text.
 */
package app.home;

import android.content.Context;
import android.text.SpannableStringBuilder;

import cz.pelvalin.fortuna.model.live.LiveEventTreeItem;
import cz.pelvalin.fortuna.model.live.stream.StreamMediaType;

import fortuna.core.odds.data.Market;

import app.core.TextFormatter;
import kotlin.jvm.internal.Intrinsics;
import melnotro.localisation.StringSupplier;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MatchAnalyticsMapper {
    public final Context context;
    public final StringSupplier liveLocaleProvider;
    public final TextFormatter stringUtils;

    public MatchAnalyticsMapper(Context context2, StringSupplier stringSupplier, TextFormatter textFormatter) {
        Intrinsics.checkNotNullParameter(context2, "context");
        Intrinsics.checkNotNullParameter(stringSupplier, "getLiveLocale");
        Intrinsics.checkNotNullParameter(textFormatter, "stringUtils");
        this.context = context2;
        this.liveLocaleProvider = stringSupplier;
        this.stringUtils = textFormatter;
    }

    /**
     * A null live locale becomes the empty string, so the localised lookups still receive a value.
     * The LinkedHashMap keeps keys in insertion order. The participant entries use the no-argument
     * getters, not the locale-specific ones used for the compound name.
     */
    public final Map buildAnalyticsMap(LiveEventTreeItem liveEventTreeItem, Market market) {
        Intrinsics.checkNotNullParameter(liveEventTreeItem, "match");
        Intrinsics.checkNotNullParameter(market, "mainMarket");
        String locale = this.liveLocaleProvider.invoke();
        if (locale == null) {
            locale = "";
        }
        SpannableStringBuilder compoundBuilder = new SpannableStringBuilder();
        TextFormatter textFormatter = this.stringUtils;
        Context context2 = this.context;
        String participantH1 = liveEventTreeItem.getParticipantH1(locale);
        String participantA1 = liveEventTreeItem.getParticipantA1(locale);
        Boolean stream = liveEventTreeItem.getStream();
        Boolean streamOn = Boolean.TRUE;
        // At most one flag can be true. A stream counts as video when getStream() is TRUE and the
        // media type is not AUDIO, and as audio when it is TRUE and the type is AUDIO; a null or
        // false stream sets neither.
        SpannableStringBuilder compoundName = textFormatter.appendLineWithFlags(context2, compoundBuilder, participantH1, participantA1,
                Intrinsics.areEqual(stream, streamOn) && liveEventTreeItem.getStreamMediaType() != StreamMediaType.AUDIO,
                Intrinsics.areEqual(liveEventTreeItem.getStream(), streamOn) && liveEventTreeItem.getStreamMediaType() == StreamMediaType.AUDIO);
        Map map = new LinkedHashMap<>();
        map.put("sportId", liveEventTreeItem.getSportId());
        map.put("eventId", liveEventTreeItem.getId());
        map.put("compoundEventName", compoundName.toString());
        map.put("channel", liveEventTreeItem.getChannelId());
        map.put("competitionName", liveEventTreeItem.getCompetitionName(locale));
        map.put("competitionId", liveEventTreeItem.getCompetitionId());
        map.put("participantH1", liveEventTreeItem.getParticipantH1());
        map.put("participantA1", liveEventTreeItem.getParticipantA1());
        map.put("marketId", market.getId());
        map.put("marketSubName", market.getSubName(locale));
        return map;
    }
}
