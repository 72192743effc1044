/*
 * Binds one bet leg of a ticket detail: sport and result icons, live scoreboard texts, final
 * score, odds, a styled line of subname and odds name, notice, sport and date info, and a
 * system-bet fix marker. A second part follows an ApiState for bet builder markets. Empty keeps
 * the plain info line, Loading shows a progress bar, and Error or Data hands the list to the
 * embedded TicketBetBuilderLegsController and asks it to rebuild. Whether the copy-leg button
 * shows depends on the ticket kind, the bet and the flag given to the constructor.
 */
package cz.pelvalin.fortuna.adapters.holders.account;

import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
    /**
     * One controller per holder, created without preview mode. Its adapter is attached to the
     * sub-market list only when Error or Data arrives.
     */
    public final TicketBetBuilderLegsController legsController;

    /**
     * Read only at the end of bind; because it is not final, a change takes effect on the next
     * bind.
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
        this.resultIcon = binding.resultIconImageView;
        this.liveScoreText = binding.layoutLiveDataScoreboardContainer.liveScoreText;
        this.liveInfoText = binding.layoutLiveDataScoreboardContainer.liveInfoText;
        this.liveActualText = binding.layoutLiveDataScoreboardContainer.liveActualText;
        this.liveTimeText = binding.layoutLiveDataScoreboardContainer.liveTimeText;
        this.rateText = binding.rateTextView;
        this.resultText = binding.resultTextView;
        this.eventNameText = binding.eventNameTextView;
        this.infoText = binding.infoTextView;
        this.noteText = binding.noteTextView;
        this.noteImage = binding.noteImage;
        this.systemBetFixIcon = binding.systemBetFix;
        this.dateTimeText = binding.datetimeTextView;
        this.infoTypeText = binding.infoTypeTextView;

        this.betBuilderWrapper = binding.betbuilderWrapper;

        this.betBuilderProgress = binding.betbuilderProgress;

        this.betBuilderSubmarkets = binding.betbuilderSubmarkets;

        this.legsController = new TicketBetBuilderLegsController(translationsRepository);

        // While this is set, RecyclerView will not reuse this holder for another position, so each
        // item keeps its own legs controller and attached adapter.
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
        // The result's layer picks the matching level of the result icon's drawable. With no
        // result, level 0 is used.
        this.resultIcon.setImageLevel(result != null ? result.getLayer() : 0);
        String liveScore = bet.getLiveScore();
        String liveInfo = bet.getLiveInfo();
        String liveActual = bet.getLiveActual();
        String liveTime = bet.getLiveTime();
        // The final score shows only on non-live tickets with a non-empty score.
        if (ticketKind != TicketKind.LIVE) {
            CharSequence score = bet.getScore();
            if (!(score == null || score.length() == 0)) {
                this.resultText.setVisibility(View.VISIBLE);
                this.resultText.setText(bet.getScore());
            } else {
                this.resultText.setVisibility(View.GONE);
            }
        } else {
            this.resultText.setVisibility(View.GONE);
        }
        // Each live field is shown only when it is non-null.
        setLiveTexts(liveScore, liveInfo, liveActual, liveTime);
        OddsType odds = bet.getOdds();
        // A frozen result shows the selling odds instead of the original odds. Otherwise, a
        // missing odds object or value shows "?".
        if (result == Result.FROZEN) {
            this.rateText.setText(bet.getSellingOddsValue());
        } else {
            TextView textView = this.rateText;
            String value = "?";
            if (odds != null) {
                String oddsValue = odds.getValue();
                if (oddsValue != null) {
                    value = oddsValue;
                }
            }
            textView.setText(value);
        }
        this.eventNameText.setText(bet.getName());
        TextView textView2 = this.infoTypeText;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // A non-null subname becomes a "Subname: " prefix, and a null one gives no prefix. With
        // subname "Match" and odds name "1", the line reads "Match: 1", and only "1" is bold and
        // colored.
        spannableStringBuilder.append((bet.getSubname() == null ? "" : bet.getSubname() + ": "));
        SpannableStringBuilder spannableStringBuilder2 = spannableStringBuilder;
        int color = ContextCompat.getColor(this.infoTypeText.getContext(), R.color.textColor);
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        // Both span starts are taken at the end of the prefix, before the odds name is appended.
        // The spans then cover exactly the appended name.
        int colorStart = spannableStringBuilder2.length();
        StyleSpan bold = new StyleSpan(Typeface.BOLD);
        int boldStart = spannableStringBuilder2.length();
        String oddsName = "?";
        if (odds != null) {
            String name = odds.getName();
            if (name != null) {
                oddsName = name;
            }
        }
        spannableStringBuilder2.append(oddsName);
        // INCLUSIVE_EXCLUSIVE stretches a span over text inserted at its start but not at its end.
        spannableStringBuilder2.setSpan(bold, boldStart, spannableStringBuilder2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder2.setSpan(span, colorStart, spannableStringBuilder2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView2.setText(spannableStringBuilder2);
        CharSequence notice = bet.getNotice();
        // The note text and its icon share one condition, so they always appear or hide together.
        if (notice != null && notice.length() > 0) {
            this.noteText.setText(notice);
            this.noteText.setVisibility(View.VISIBLE);
            this.noteImage.setVisibility(View.VISIBLE);
        } else {
            this.noteText.setVisibility(View.GONE);
            this.noteImage.setVisibility(View.GONE);
        }
        this.infoText.setText(bet.getSport() + " - " + bet.getAction());
        // The line is hidden only when both sport and action are null.
        this.infoText.setVisibility((bet.getSport() == null && bet.getAction() == null) ? View.GONE : View.VISIBLE);
        // Date and time come from the Navipro extension helpers and are joined with " | ".
        this.dateTimeText.setText(NaviproExtensionsKt.getDate(bet) + " | " + NaviproExtensionsKt.getTime(bet));
        this.systemBetFixIcon.setVisibility(systemBet ? View.VISIBLE : View.GONE);

        //bet builder content + progress
        if (betBuilderMarkets instanceof ApiState.Empty) {
            this.infoTypeText.setVisibility(View.VISIBLE);
            this.betBuilderProgress.setVisibility(View.GONE);
            this.betBuilderWrapper.setVisibility(View.GONE);
        } else {
            this.infoTypeText.setVisibility(View.GONE);
            this.betBuilderWrapper.setVisibility(View.VISIBLE);
            // The controller's list is reset to empty before the state is checked, so only Error
            // or Data give it content.
            this.legsController.setBetBuilderMarkets(CollectionsKt.emptyList());
            // Loading shows only the progress bar, and the leg list stays empty.
            if (betBuilderMarkets instanceof ApiState.Loading)
                this.betBuilderProgress.setVisibility(View.VISIBLE);

            // Whatever getData returns is passed on as the market list. If it is null, the
            // controller builds its single error leg.
            if (betBuilderMarkets instanceof ApiState.Error || betBuilderMarkets instanceof ApiState.Data) {
                this.betBuilderProgress.setVisibility(View.GONE);
                // The same controller adapter is set again on every Error or Data bind.
                this.betBuilderSubmarkets.setAdapter(this.legsController.getAdapter());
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
     * The four views follow one rule: a non-null value is set and shown, a null value hides the
     * view, and a null view is skipped.
     */
    public final void setLiveTexts(String scoreLive, String scoreInfo, String scoreActual, String scoreTime) {
        TextView scoreView = this.liveScoreText;
        if (scoreView != null) {
            if (scoreLive != null) {
                scoreView.setText(scoreLive);
                scoreView.setVisibility(View.VISIBLE);
            } else {
                scoreView.setVisibility(View.GONE);
            }
        }
        TextView infoView = this.liveInfoText;
        if (infoView != null) {
            if (scoreInfo != null) {
                infoView.setText(scoreInfo);
                infoView.setVisibility(View.VISIBLE);
            } else {
                infoView.setVisibility(View.GONE);
            }
        }
        TextView actualView = this.liveActualText;
        if (actualView != null) {
            if (scoreActual != null) {
                actualView.setText(scoreActual);
                this.liveActualText.setVisibility(View.VISIBLE);
            } else {
                actualView.setVisibility(View.GONE);
            }
        }
        TextView timeView = this.liveTimeText;
        if (timeView != null) {
            if (scoreTime != null) {
                // Only the time string is parsed as HTML, so any markup in it is rendered as
                // styled spans rather than shown as text.
                timeView.setText(Html.fromHtml(scoreTime));
                timeView.setVisibility(View.VISIBLE);
            } else {
                timeView.setVisibility(View.GONE);
            }
        }
    }

    public final TicketDetailItemBinding getBinding() {
        return binding;
    }
}
