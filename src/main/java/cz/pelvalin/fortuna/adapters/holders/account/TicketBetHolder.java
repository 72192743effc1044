package cz.pelvalin.fortuna.adapters.holders.account;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cz.pelvalin.fortuna.model.navipro.ticket.NaviproExtensionsKt;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;
import cz.pelvalin.fortuna.utils.GlowRecyclerView;

import fortuna.core.ticket.data.Result;
import fortuna.core.ticket.data.TicketKind;

import zennolin.betbuilder.ZennolinBetBuilderSubMarketInfo;
import app.core.SportIconMap;
import kotlin.collections.CollectionsKt;
import androidx.core.content.ContextCompat;
import melnotro.result.ApiState;
import app.ticket2.OddsType;
import app.ticket2.PreviewBet;
import melnotro.viewbinding.TicketDetailItemBinding;

import java.util.List;

/**
 * Holder for one bet on a ticket detail: sport, result, live score, odds, market and, for bet
 * builder bets, a nested list of legs.
 */
public final class TicketBetHolder extends AccountViewHolder {
    public final TicketDetailItemBinding binding;
    public final ImageView sportIcon;
    public final ImageView resultIcon;
    public final TextView liveScoreText;
    public final TextView liveInfoText;
    public final TextView liveActualText;
    public final TextView liveTimeText;
    public final TextView rateText;
    public final TextView resultText;
    public final TextView eventNameText;
    public final TextView infoText;
    public final TextView noteText;
    public final ImageView noteImage;
    public final ImageView systemBetFixIcon;
    public final TextView dateTimeText;
    public final TextView infoTypeText;

    public final RelativeLayout betBuilderWrapper;
    public final ProgressBar betBuilderProgress;
    public final GlowRecyclerView betBuilderSubmarkets;
    public final TicketBetBuilderLegsController legsController;

    /**
     * Read on every bind. The copy leg button shows only when this is true, the ticket kind is
     * MAIN and the bet allows copying.
     */
    public boolean copyLegEnabled;

    public static interface BetLegListener {
        void onMarketSelected(String eventId, Integer marketId, String outcomeId);

        void onBetSelected(PreviewBet previewBet);
    }

    public TicketBetHolder(@NonNull TicketDetailItemBinding binding, TranslationsRepository translationsRepository, boolean copyLegEnabled) {
        super(binding.getRoot());
        this.binding = binding;
        this.copyLegEnabled = copyLegEnabled;
        this.sportIcon = binding.sportIconImageView;
        ImageView resultIconImageview = binding.resultIconImageView;
        this.resultIcon = resultIconImageview;
        TextView livescoreTextview = binding.layoutLiveDataScoreboardContainer.liveScoreText;
        this.liveScoreText = livescoreTextview;
        TextView liveInfoTextview = binding.layoutLiveDataScoreboardContainer.liveInfoText;
        this.liveInfoText = liveInfoTextview;
        TextView liveactualTextview = binding.layoutLiveDataScoreboardContainer.liveActualText;
        this.liveActualText = liveactualTextview;
        TextView livetimeTextview = binding.layoutLiveDataScoreboardContainer.liveTimeText;
        this.liveTimeText = livetimeTextview;
        TextView rateTextview = binding.rateTextView;
        this.rateText = rateTextview;
        TextView resultTextview = binding.resultTextView;
        this.resultText = resultTextview;
        TextView eventNameTextview = binding.eventNameTextView;
        this.eventNameText = eventNameTextview;
        TextView infoTextview = binding.infoTextView;
        this.infoText = infoTextview;
        TextView noteTextview = binding.noteTextView;
        this.noteText = noteTextview;
        ImageView noteImage = binding.noteImage;
        this.noteImage = noteImage;
        ImageView systemBetFix = binding.systemBetFix;
        this.systemBetFixIcon = systemBetFix;
        TextView datetimeTextview = binding.datetimeTextView;
        this.dateTimeText = datetimeTextview;
        TextView infoTypeTextview = binding.infoTypeTextView;
        this.infoTypeText = infoTypeTextview;

        RelativeLayout betbuilderWrapper = binding.betbuilderWrapper;
        this.betBuilderWrapper = betbuilderWrapper;

        ProgressBar betbuilderProgress = binding.betbuilderProgress;
        this.betBuilderProgress = betbuilderProgress;

        GlowRecyclerView betbuilderSubmarkets = binding.betbuilderSubmarkets;
        this.betBuilderSubmarkets = betbuilderSubmarkets;

        // Each holder owns its own legs controller, which feeds the nested submarket list.
        this.legsController = new TicketBetBuilderLegsController(translationsRepository);

        // Keeps this holder out of the recycled view pool, since it carries its own controller and
        // nested list.
        setIsRecyclable(false);
    }

    public final void bind(
            PreviewBet bet,
            final TicketKind ticketKind,
            boolean systemBet,
            ApiState betBuilderMarkets
    ) {
        this.sportIcon.setImageResource(SportIconMap.INSTANCE.getSportIconResId(bet.getIcon()));
        Result result = bet.getResult();
        // A bet without a result uses image level 0.
        this.resultIcon.setImageLevel(result != null ? result.getLayer() : 0);
        String liveScore = bet.getLiveScore();
        String liveInfo = bet.getLiveInfo();
        String liveActual = bet.getLiveActual();
        String liveTime = bet.getLiveTime();
        // The final score shows only on non-live tickets with a non-empty score. Here 0 is VISIBLE
        // and 8 is GONE.
        if (ticketKind != TicketKind.LIVE) {
            CharSequence score = bet.getScore();
            if (!(score == null || score.length() == 0)) {
                this.resultText.setVisibility(0);
                this.resultText.setText(bet.getScore());
            } else {
                this.resultText.setVisibility(8);
            }
        } else {
            this.resultText.setVisibility(8);
        }
        setLiveTexts(liveScore, liveInfo, liveActual, liveTime);
        OddsType odds = bet.getOdds();
        // Frozen bets show the selling odds instead of the placed odds. Otherwise "?" stands in
        // when the odds or their value is missing.
        if (result == Result.FROZEN) {
            this.rateText.setText(bet.getSellingOddsValue());
        } else {
            TextView textView = this.rateText;
            String value = "?";
            if (odds != null) {
                String value2 = odds.getValue();
                if (value2 != null) {
                    value = value2;
                }
            }
            textView.setText(value);
        }
        this.eventNameText.setText(bet.getName());
        TextView textView2 = this.infoTypeText;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The subname and ": " prefix is added only when a subname exists.
        spannableStringBuilder.append((bet.getSubname() == null ? "" : ((Object) bet.getSubname()) + ": "));
        SpannableStringBuilder spannableStringBuilder2 = spannableStringBuilder;
        int color = ContextCompat.getColor(this.infoTypeText.getContext(), R.color.textColor);
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        // Both spans start after the prefix, so only the odds name is bold and coloured. Flag 17
        // is SPAN_INCLUSIVE_EXCLUSIVE.
        int length = spannableStringBuilder2.length();
        StyleSpan with = new StyleSpan(1);
        int length2 = spannableStringBuilder2.length();
        String str = "?";
        if (odds != null) {
            String name = odds.getName();
            if (name != null) {
                str = name;
            }
        }
        spannableStringBuilder2.append(str);
        spannableStringBuilder2.setSpan(with, length2, spannableStringBuilder2.length(), 17);
        spannableStringBuilder2.setSpan(span, length, spannableStringBuilder2.length(), 17);
        textView2.setText(spannableStringBuilder2);
        CharSequence notice = bet.getNotice();
        if (notice != null && notice.length() > 0) {
            this.noteText.setText(notice);
            this.noteText.setVisibility(View.VISIBLE);
            this.noteImage.setVisibility(View.VISIBLE);
        } else {
            this.noteText.setVisibility(View.GONE);
            this.noteImage.setVisibility(View.GONE);
        }
        // A null sport or action prints as "null" in this text. The row hides only when both are
        // null.
        String str2 = bet.getSport() + " - " + bet.getAction();
        this.infoText.setText(str2);
        this.infoText.setVisibility((bet.getSport() == null && bet.getAction() == null) ? View.GONE : View.VISIBLE);
        // Shown as date, then " | ", then time.
        String str3 = NaviproExtensionsKt.getDate(bet) + " | " + NaviproExtensionsKt.getTime(bet);
        this.dateTimeText.setText(str3);
        this.systemBetFixIcon.setVisibility(systemBet ? View.VISIBLE : View.GONE);

        //bet builder content + progress
        if (betBuilderMarkets instanceof ApiState.Empty) {
            this.infoTypeText.setVisibility(View.VISIBLE);
            this.betBuilderProgress.setVisibility(View.GONE);
            this.betBuilderWrapper.setVisibility(View.GONE);
        } else {
            this.infoTypeText.setVisibility(View.GONE);
            this.betBuilderWrapper.setVisibility(View.VISIBLE);
            this.legsController.setBetBuilderMarkets(CollectionsKt.emptyList());
            // Loading shows only the progress bar, and the leg list stays empty.
            if (betBuilderMarkets instanceof ApiState.Loading)
                this.betBuilderProgress.setVisibility(View.VISIBLE);

            // Error and Data hide the progress bar and attach the adapter again on every such
            // bind.
            if (betBuilderMarkets instanceof ApiState.Error || betBuilderMarkets instanceof ApiState.Data) {
                this.betBuilderProgress.setVisibility(View.GONE);
                this.betBuilderSubmarkets.setAdapter(this.legsController.getAdapter());
                // getData is cast unchecked to the market list. If it is null, the controller
                // shows its single error row.
                this.legsController.setBetBuilderMarkets((List<ZennolinBetBuilderSubMarketInfo>) betBuilderMarkets.getData());
                this.legsController.requestModelBuild();
            }
        }

        this.binding.btnLegCopy.setVisibility(
                (ticketKind == TicketKind.MAIN && bet.isCopyLegPossible() && copyLegEnabled)
                        ? View.VISIBLE
                        :  View.GONE
        );
    }

    /**
     * Each live field shows only when its value is non-null, so an empty string still shows an
     * empty view. The time text is parsed as HTML.
     */
    public final void setLiveTexts(String scoreLive, String scoreInfo, String scoreActual, String scoreTime) {
        TextView textView = this.liveScoreText;
        if (textView != null) {
            if (scoreLive != null) {
                textView.setText(scoreLive);
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
        }
        TextView textView2 = this.liveInfoText;
        if (textView2 != null) {
            if (scoreInfo != null) {
                textView2.setText(scoreInfo);
                textView2.setVisibility(View.VISIBLE);
            } else {
                textView2.setVisibility(View.GONE);
            }
        }
        TextView textView3 = this.liveActualText;
        if (textView3 != null) {
            if (scoreActual != null) {
                textView3.setText(scoreActual);
                this.liveActualText.setVisibility(View.VISIBLE);
            } else {
                textView3.setVisibility(View.GONE);
            }
        }
        TextView textView4 = this.liveTimeText;
        if (textView4 != null) {
            if (scoreTime != null) {
                textView4.setText(Html.fromHtml(scoreTime));
                textView4.setVisibility(View.VISIBLE);
            } else {
                textView4.setVisibility(View.GONE);
            }
        }
    }

    public final TicketDetailItemBinding getBinding() {
        return binding;
    }
}
