/*
 * Builds the parameter map for a live event by joining its localised participant names with data
 * from the live match. buildEventParams looks up each of the four participant maps by the locale
 * key. It passes the names, null wherever a map or entry is absent, to
 * TextFormatter.appendMatchParticipants with a fresh SpannableStringBuilder and keeps the plain
 * string. The result holds five keys: eventId, compoundName, scoreboardEventId, scoreboardTeam1
 * and scoreboardTeam2.
 */
package melnotro.matchdetail2;

import android.content.Context;
import android.text.SpannableStringBuilder;

import fortuna.core.odds.data.LiveEvent;

import app.core.TextFormatter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.TuplesKt;
import app.viewmodel.LiveMatchData;

import java.util.Map;

public final class LiveEventParamsBuilder {
    public final Context context;

    public LiveEventParamsBuilder(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public final Map buildEventParams(String locale, LiveEvent liveEvent, LiveMatchData liveMatchData) {
        Intrinsics.checkNotNullParameter(locale, "locale");
        Intrinsics.checkNotNullParameter(liveEvent, "event");
        Intrinsics.checkNotNullParameter(liveMatchData, "data");
        TextFormatter textFormatter = TextFormatter.INSTANCE;
        Context appContext = this.context;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        Map<String, String> participantH1 = liveEvent.getParticipantH1();
        // Example: participantH1 {"en": "Home"} with locale "en" gives "Home"; locale "de" or a
        // null map gives null.
        String home1Name = participantH1 != null ? participantH1.get(locale) : null;
        Map<String, String> participantH2 = liveEvent.getParticipantH2();
        String home2Name = participantH2 != null ? participantH2.get(locale) : null;
        Map<String, String> participantA1 = liveEvent.getParticipantA1();
        String away1Name = participantA1 != null ? participantA1.get(locale) : null;
        Map<String, String> participantA2 = liveEvent.getParticipantA2();
        String compoundName = textFormatter.appendMatchParticipants(appContext, spannableStringBuilder, home1Name, home2Name, away1Name, participantA2 != null ? participantA2.get(locale) : null).toString();
        Intrinsics.checkNotNullExpressionValue(compoundName, "toString(...)");
        return kotlin.collections.MapsKt.mapOf(TuplesKt.to("eventId", liveEvent.getId()), TuplesKt.to("compoundName", compoundName), TuplesKt.to("scoreboardEventId", liveMatchData.getLiveMatchId()), TuplesKt.to("scoreboardTeam1", liveMatchData.getTeam1Name()), TuplesKt.to("scoreboardTeam2", liveMatchData.getTeam2Name()));
    }
}
