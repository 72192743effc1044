/*
 * Shows one upcoming streamed match in a list row. The constructor looks up the sport icon, title
 * and time views once, and bind fills them from a ComingStreamResponse each time the row is
 * reused. The icon comes from SportIconMap, the title from TextFormatter using a builder the
 * holder keeps, and the time from TimeFormatter with the translations repository passed at
 * construction.
 */
package melnotro.comingstream;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.SportIconMap;
import app.core.TextFormatter;

import cz.pelvalin.fortuna.model.live.stream.response.ComingStreamResponse;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;
import cz.pelvalin.fortuna.utils.TimeFormatter;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

import org.joda.time.DateTime;

public final class ComingStreamViewHolder extends RecyclerView.ViewHolder {
    /**
     * One builder is kept per holder and handed to TextFormatter on every bind, instead of a new
     * one being created per row.
     */
    public final SpannableStringBuilder spannableBuilder;
    public final ImageView sportIcon;
    public final TextView matchTitle;
    public final TextView matchTime;
    public final TranslationsRepository translations;

    public ComingStreamViewHolder(View view, TranslationsRepository translationsRepository) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(translationsRepository, "translations");
        this.translations = translationsRepository;
        this.spannableBuilder = new SpannableStringBuilder();
        // Each lookup is checked for null at once, so a layout missing one of these ids fails at
        // construction rather than later in bind.
        View findViewById = view.findViewById(R.id.sport_icon_imageview);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.sportIcon = (ImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.match_title_textview);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.matchTitle = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.match_time_textview);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.matchTime = (TextView) findViewById3;
    }

    public final void bind(ComingStreamResponse comingStreamResponse) {
        // A null response leaves every view showing the content of the last row bound to this
        // holder.
        if (comingStreamResponse != null) {
            String matchSport = comingStreamResponse.getMatchSport();
            // Upper-casing with Locale.ROOT keeps the icon lookup key the same whatever the device
            // language, so "football" becomes "FOOTBALL"; a missing sport is passed on as null.
            String upperCase = matchSport != null ? matchSport.toUpperCase(Locale.ROOT) : null;
            this.sportIcon.setImageResource(SportIconMap.INSTANCE.getSportIconResId(upperCase));
            TextView textView = this.matchTitle;
            TextFormatter textFormatter = TextFormatter.INSTANCE;
            Context context = textView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            textView.setText(textFormatter.appendMatchParticipants(context, this.spannableBuilder, comingStreamResponse.getMatchTeam1Name(), null, comingStreamResponse.getMatchTeam2Name(), null));
            DateTime matchDate = comingStreamResponse.getMatchDate();
            this.matchTime.setText(TimeFormatter.INSTANCE.formatDayAndTime(this.translations, matchDate));
        }
    }
}
