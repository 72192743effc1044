/*
 * Binds one marathon item: a title, a status icon with subtitle, and two ring charts for remaining
 * players and remaining days. bindMarathon picks one of four states from the start and end times
 * and the qualification flag. The unbegun and ended states hide both chart layouts. The qualified
 * and unqualified states set the icon and subtitle, then hand over to bindCharts, which decides
 * for each chart on its own whether to show it. bindProgress separately restarts both ring
 * animations from zero.
 */
package app.matches.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cz.pelvalin.fortuna.model.homepage.Marathon;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;
import cz.pelvalin.fortuna.utils.TimeFormatter;
import cz.pelvalin.fortuna.widgets.statistics.RingChart;

import androidx.viewbinding.ViewBinding;
import kotlin.jvm.internal.Intrinsics;
import melnotro.viewbinding.MarathonItemBinding;

import org.joda.time.DateTime;

/**
 * Holder for the item shown for a {@link Marathon}.
 */
public final class MarathonViewHolder extends BaseViewHolder {
    /**
     * All views this holder touches come from this binding.
     */
    public final MarathonItemBinding binding;
    /**
     * Used for the subtitle texts; the repository passed into the show methods is only used for
     * date formatting and chart quantity texts.
     */
    public TranslationsRepository translations;

    public MarathonViewHolder(MarathonItemBinding binding, TranslationsRepository translations) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(translations, "translations");
        Intrinsics.checkNotNullExpressionValue(binding.getRoot(), "getRoot(...)");
        this.binding = binding;
        this.translations = translations;
    }

    /**
     * Unlike bindCharts, this always animates, does not change chart visibility or labels, and has
     * no zero-target option.
     */
    public final void bindProgress(Marathon marathon) {
        Intrinsics.checkNotNullParameter(marathon, "marathon");
        // Resetting to 0 first makes each call animate up from 0 rather than from the previous
        // value; a null percentage leaves the ring at 0.
        this.binding.ringPlayer.setActualValue(0);
        Number remainingPlayersPercent = marathon.getRemainingPlayersPercent();
        Boolean animate = Boolean.TRUE;
        if (remainingPlayersPercent != null) {
            this.binding.ringPlayer.animateToValue(remainingPlayersPercent.intValue(), animate);
        }
        this.binding.ringDay.setActualValue(0);
        // The day percentage is measured against the time of this call and truncated to an int.
        Number remainingDaysPercent = marathon.remainingDaysPercent(new DateTime());
        if (remainingDaysPercent != null) {
            this.binding.ringDay.animateToValue(remainingDaysPercent.intValue(), animate);
        }
    }

    /**
     * Exactly one state is shown. A start after now wins, then an end that is null or not before now
     * leads to qualified or unqualified. Anything else counts as ended.
     */
    public final void bindMarathon(Marathon marathon, boolean animate, boolean animateLater) {
        Intrinsics.checkNotNullParameter(marathon, "marathon");
        MarathonItemBinding binding = this.binding;
        TextView textTitle = binding.textTitle;
        Intrinsics.checkNotNullExpressionValue(textTitle, "textTitle");
        // A null title hides the view instead of leaving an empty line.
        textTitle.setVisibility(marathon.getTitle() != null ? View.VISIBLE : View.GONE);
        this.binding.textTitle.setText(marathon.getTitle());
        // A start after now wins even when the end has already passed, so start tomorrow and end
        // yesterday still shows unbegun.
        if (marathon.getStart() != null && marathon.getStart().isAfterNow()) {
            showUnbegun(this.translations, marathon.getStart());
        } else if (marathon.getEnd() == null || !marathon.getEnd().isBeforeNow()) {
            // Only an explicit FALSE leads to unqualified; a null flag goes to showQualified,
            // which then hides the icon and subtitle.
            if (!Intrinsics.areEqual(marathon.getClientQualified(), Boolean.FALSE)) {
                showQualified(this.translations, marathon, animate, animateLater);
            } else {
                showUnqualified(this.translations, marathon, animate, animateLater);
            }
        } else {
            showEnded(this.translations);
        }
    }

    /**
     * The viewBinding argument is not read; all views come from this holder's binding. When holdAtZero is
     * true both rings are bound with a target of 0. animate is passed on to animateToValue.
     */
    public final void bindCharts(ViewBinding viewBinding, Marathon marathon, TranslationsRepository translationsRepository, boolean holdAtZero, boolean animate) {
        // Taken once so that the player check, the day count and the day percentage all use the
        // same instant.
        DateTime dateTime = new DateTime();
        MarathonItemBinding binding = this.binding;
        // The player chart needs a start before dateTime, non-null player counts and an
        // explicit TRUE flag. Any failed check hides the whole layout.
        if (marathon.getStart() != null && marathon.getStart().isBefore(dateTime) && marathon.getPlayers() != null && marathon.getPlayersTotal() != null && Intrinsics.areEqual(marathon.getShowPlayerChart(), Boolean.TRUE)) {
            View layoutPlayer = binding.layoutPlayer;
            Intrinsics.checkNotNullExpressionValue(layoutPlayer, "layoutPlayer");
            layoutPlayer.setVisibility(View.VISIBLE);
            // The player count is passed to formatQuantity both as an int and as the object, and
            // also shown as the ring's bottom label.
            binding.textPlayer.setText(translationsRepository.formatQuantity("homepage.marathon.player", marathon.getPlayers().intValue(), marathon.getPlayers()));
            binding.ringPlayer.setBottomLabel(marathon.getPlayers().toString());
            binding.ringPlayer.setActualValue(0);
            RingChart playerRing = binding.ringPlayer;
            int playersValue;
            Integer remainingPlayersPercent;
            // Example: with holdAtZero false and 40 percent remaining, the ring goes from 0 to 40;
            // with holdAtZero true or a null percentage it stays at 0.
            if (!holdAtZero && (remainingPlayersPercent = marathon.getRemainingPlayersPercent()) != null) {
                playersValue = remainingPlayersPercent;
            } else {
                playersValue = 0;
            }
            playerRing.animateToValue(playersValue, animate);
        } else {
            View layoutPlayer = binding.layoutPlayer;
            Intrinsics.checkNotNullExpressionValue(layoutPlayer, "layoutPlayer");
            layoutPlayer.setVisibility(View.GONE);
        }
        Integer remainingDays = marathon.remainingDays(dateTime);
        // The day chart only needs a non-null start, not one before dateTime as the player chart
        // does, together with a non-null day count and an explicit TRUE flag.
        if (remainingDays != null && marathon.getStart() != null && Intrinsics.areEqual(marathon.getShowTimeChart(), Boolean.TRUE)) {
            View layoutDay = binding.layoutDay;
            Intrinsics.checkNotNullExpressionValue(layoutDay, "layoutDay");
            layoutDay.setVisibility(View.VISIBLE);
            binding.textDay.setText(translationsRepository.formatQuantity("homepage.marathon.day", remainingDays.intValue(), remainingDays));
            binding.ringDay.setBottomLabel(remainingDays.toString());
            binding.ringDay.setActualValue(0);
            RingChart dayRing = binding.ringDay;
            int daysValue = 0;
            // holdAtZero skips the percentage computation altogether, so the target stays 0.
            if (!holdAtZero) {
                Integer remainingDaysPercent = marathon.remainingDaysPercent(dateTime);
                if (remainingDaysPercent != null) {
                    daysValue = remainingDaysPercent;
                }
            }
            dayRing.animateToValue(daysValue, animate);
        } else {
            View layoutDay = binding.layoutDay;
            Intrinsics.checkNotNullExpressionValue(layoutDay, "layoutDay");
            layoutDay.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the info icon and the unbegun text with the start day formatted by TimeFormatter, and
     * hides both chart layouts.
     */
    public final void showUnbegun(TranslationsRepository translationsRepository, DateTime dateTime) {
        MarathonItemBinding binding = this.binding;
        binding.imageIcon.setImageResource(R.drawable.ic_info_rounded_highlighted);
        ImageView imageIcon = binding.imageIcon;
        Intrinsics.checkNotNullExpressionValue(imageIcon, "imageIcon");
        imageIcon.setVisibility(View.VISIBLE);
        binding.textSubtitle.setText(this.translations.format("homepage.marathon.info.unbegun", TimeFormatter.instance.formatDay(translationsRepository, dateTime)));
        TextView textSubtitle = binding.textSubtitle;
        Intrinsics.checkNotNullExpressionValue(textSubtitle, "textSubtitle");
        textSubtitle.setVisibility(View.VISIBLE);
        View layoutDay = binding.layoutDay;
        Intrinsics.checkNotNullExpressionValue(layoutDay, "layoutDay");
        layoutDay.setVisibility(View.GONE);
        View layoutPlayer = binding.layoutPlayer;
        Intrinsics.checkNotNullExpressionValue(layoutPlayer, "layoutPlayer");
        layoutPlayer.setVisibility(View.GONE);
    }

    /**
     * From bindMarathon this is reached only with an explicit FALSE flag, so the rejected icon
     * branch is the one taken there. A null flag hides the icon and subtitle but still binds the
     * charts.
     */
    public final void showUnqualified(TranslationsRepository translationsRepository, Marathon marathon, boolean animate, boolean animateLater) {
        MarathonItemBinding binding = this.binding;
        if (marathon.getClientQualified() != null) {
            ImageView imageIcon = binding.imageIcon;
            Intrinsics.checkNotNullExpressionValue(imageIcon, "imageIcon");
            imageIcon.setVisibility(View.VISIBLE);
            binding.imageIcon.setImageResource(R.drawable.ic_ticket_rejected);
            binding.textSubtitle.setText(this.translations.get("homepage.marathon.info.unqualified"));
            TextView textSubtitle = binding.textSubtitle;
            Intrinsics.checkNotNullExpressionValue(textSubtitle, "textSubtitle");
            textSubtitle.setVisibility(View.VISIBLE);
        } else {
            ImageView imageIcon = binding.imageIcon;
            Intrinsics.checkNotNullExpressionValue(imageIcon, "imageIcon");
            imageIcon.setVisibility(View.GONE);
            TextView textSubtitle = binding.textSubtitle;
            Intrinsics.checkNotNullExpressionValue(textSubtitle, "textSubtitle");
            textSubtitle.setVisibility(View.GONE);
        }
        // The flags go in swapped: this method's animateLater becomes bindCharts' zero-target flag, and animate
        // becomes its animation flag.
        bindCharts(binding, marathon, translationsRepository, animateLater, animate);
    }

    /**
     * From bindMarathon a null flag also lands here, and then the icon and subtitle are hidden
     * while the charts are still bound.
     */
    public final void showQualified(TranslationsRepository translationsRepository, Marathon marathon, boolean animate, boolean animateLater) {
        MarathonItemBinding binding = this.binding;
        if (marathon.getClientQualified() != null) {
            binding.imageIcon.setImageResource(R.drawable.ic_ticket_accepted);
            ImageView imageIcon = binding.imageIcon;
            Intrinsics.checkNotNullExpressionValue(imageIcon, "imageIcon");
            imageIcon.setVisibility(View.VISIBLE);
            // An end not yet passed picks the stake text, or the no-value text when the stake is
            // null. Otherwise the ended text is used.
            binding.textSubtitle.setText((marathon.getEnd() == null || !marathon.getEnd().isBeforeNow()) ? marathon.getMinimalStake() != null ? this.translations.format("homepage.marathon.info.qualified", marathon.getMinimalStake().toString()) : this.translations.get("homepage.marathon.info.qualified.novalue") : this.translations.get("homepage.marathon.info.ended"));
            TextView textSubtitle = binding.textSubtitle;
            Intrinsics.checkNotNullExpressionValue(textSubtitle, "textSubtitle");
            textSubtitle.setVisibility(View.VISIBLE);
        } else {
            ImageView imageIcon = binding.imageIcon;
            Intrinsics.checkNotNullExpressionValue(imageIcon, "imageIcon");
            imageIcon.setVisibility(View.GONE);
            TextView textSubtitle = binding.textSubtitle;
            Intrinsics.checkNotNullExpressionValue(textSubtitle, "textSubtitle");
            textSubtitle.setVisibility(View.GONE);
        }
        // Same argument order as in showUnqualified: animateLater holds the charts at zero.
        bindCharts(binding, marathon, translationsRepository, animateLater, animate);
    }

    /**
     * Same layout as showUnbegun, but with the ended text, no date, and the charts hidden.
     */
    public final void showEnded(TranslationsRepository translationsRepository) {
        MarathonItemBinding binding = this.binding;
        binding.imageIcon.setImageResource(R.drawable.ic_info_rounded_highlighted);
        ImageView imageIcon = binding.imageIcon;
        Intrinsics.checkNotNullExpressionValue(imageIcon, "imageIcon");
        imageIcon.setVisibility(View.VISIBLE);
        binding.textSubtitle.setText(this.translations.get("homepage.marathon.info.ended"));
        TextView textSubtitle = binding.textSubtitle;
        Intrinsics.checkNotNullExpressionValue(textSubtitle, "textSubtitle");
        textSubtitle.setVisibility(View.VISIBLE);
        View layoutDay = binding.layoutDay;
        Intrinsics.checkNotNullExpressionValue(layoutDay, "layoutDay");
        layoutDay.setVisibility(View.GONE);
        View layoutPlayer = binding.layoutPlayer;
        Intrinsics.checkNotNullExpressionValue(layoutPlayer, "layoutPlayer");
        layoutPlayer.setVisibility(View.GONE);
    }
}
