/*
 * Binds a compact live-score row from one LiveEventTreeItem: sport icon, participant title with
 * stream flags, start date and time, and score. The SpannableStringBuilder is created once per
 * holder and passed to the formatter on each bind. The stream flags follow the same rule as the
 * live match row: the first is for non-AUDIO streams, the second for AUDIO.
 */
package app.matches.holders;

import android.text.SpannableStringBuilder;
import android.widget.ImageView;
import android.widget.TextView;

import cz.pelvalin.fortuna.model.live.LiveEventTreeItem;
import cz.pelvalin.fortuna.model.live.stream.StreamMediaType;

import app.core.SportIconMap;
import app.core.TextFormatter;

import melnotro.viewbinding.BettingLiveItemBinding;

public final class LiveScoreViewHolder extends BaseViewHolder {
    public final BettingLiveItemBinding binding;
    public final SpannableStringBuilder builder;
    public final ImageView sportIcon;
    public final TextView title;
    public final TextView time;
    public final TextView score;

    public LiveScoreViewHolder(BettingLiveItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.builder = new SpannableStringBuilder();
        this.sportIcon = binding.sportIconImage;
        this.title = binding.matchTitleText;
        this.time = binding.matchTimeText;
        this.score = binding.matchScoreText;
    }

    public final void bind(LiveEventTreeItem item, String locale) {
        // A null item leaves every view unchanged, so a reused holder keeps showing the previous
        // item's content.
        if (item != null) {
            String sportId = item.getSportId();

            sportIcon.setImageResource(SportIconMap.INSTANCE.getSportIconResId(sportId));
            title.setText(TextFormatter.INSTANCE.appendLineWithFlags(
                    itemView.getContext(),
                    builder,
                    item.getParticipantH1(locale),
                    item.getParticipantA1(locale),
                    Boolean.TRUE.equals(item.getStream()) && item.getStreamMediaType() != StreamMediaType.AUDIO,
                    Boolean.TRUE.equals(item.getStream()) && item.getStreamMediaType() == StreamMediaType.AUDIO));

            time.setText(item.getStartDateAndTime());
            // The score is set as is; a null score shows as empty text, as TextView treats null as
            // empty.
            score.setText(item.getScore());
        }
    }
}
