/*
 * Binds one pre-match row from a MatchDetailModel: sport icon, four-name participant title,
 * extra-market count, date header, the first market's odd buttons, an analysis icon and an
 * optional bet-builder badge. Two Boolean feature flags, "feature_cb_fasttrack" and
 * "feature_betbuilder", are fetched by name from the Koin root scope through getKoin on every
 * bind. The title text and the model's transformToMap output go to an OddClickHandler that routes
 * odd clicks to the shared ClickListener. The badge click opens the bet builder URI through
 * Navigation, with arguments taken from the bound model.
 */
package app.matches.holders;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cz.pelvalin.fortuna.fragments.webview.BetBuilderFragment;
import cz.pelvalin.fortuna.model.OddClickHandler;
import cz.pelvalin.fortuna.repository.TranslationsRepository;
import cz.pelvalin.fortuna.utils.navigation.Navigation;
import cz.pelvalin.fortuna.widgets.odds.OddButtonBar;

import fortuna.core.odds.data.MarketItem;
import fortuna.core.odds.data.MatchDetailModel;
import fortuna.core.odds.data.Odd;
import fortuna.core.odds.data.Top5EventData;
import fortuna.core.ticket.data.TicketKind;

import app.core.SportIconMap;
import app.core.TextFormatter;

import org.koin.core.qualifier.QualifierKt;
import kotlin.jvm.internal.Reflection;
import melnotro.viewbinding.HotpickItemBinding;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public final class MatchDetailViewHolder extends BaseViewHolder implements KoinComponent {
    public final HotpickItemBinding binding;
    public final TranslationsRepository translations;
    public final ClickListener listener;
    public final SpannableStringBuilder builder;
    public final ImageView sportIcon;
    public final TextView title;
    public final TextView timeInfo;
    public final TextView oddsCount;
    public final OddButtonBar oddButtons;
    public final TextView emptyMarket;
    public final ImageView analyticsIcon;
    public final TextView betBuilderBadge;

    public MatchDetailViewHolder(HotpickItemBinding binding, TranslationsRepository translations, ClickListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.translations = translations;
        this.listener = listener;
        this.builder = new SpannableStringBuilder();
        this.sportIcon = binding.sportIconImage;
        this.title = binding.matchTitleText;
        this.timeInfo = binding.matchTimeText;
        this.oddsCount = binding.oddsNumberText;
        this.oddButtons = binding.oddsButtonBar;
        this.emptyMarket = binding.emptyMarketText;
        this.analyticsIcon = binding.matchAnalyticsImage;
        this.betBuilderBadge = binding.betBuilderBadgeText;
    }

    /**
     * The kind argument is passed to the button bar. Fast track is requested only when the flag is
     * true and kind is TicketKind.MAIN.
     */
    public final void bind(MatchDetailModel matchDetailModel, TicketKind kind) {
        sportIcon.setImageResource(SportIconMap.INSTANCE.getSportIconResId(matchDetailModel.getIkonaApp()));

        TextFormatter formatter = TextFormatter.INSTANCE;
        SpannableStringBuilder matchTitle = formatter.appendMatchParticipants(
                itemView.getContext(),
                builder,
                matchDetailModel.getParticipantH1(),
                matchDetailModel.getParticipantH2(),
                matchDetailModel.getParticipantA1(),
                matchDetailModel.getParticipantA2());
        title.setText(matchTitle);
        int size = matchDetailModel.getMarketsSize();

        // Same "+N" rule as the live row: 3 markets show "+2", while 0 or 1 show an empty string.
        oddsCount.setText(size > 1 ? "+" + (size - 1) : "");
        timeInfo.setText(formatter.formatDateHeader(
                translations,
                matchDetailModel.getMatchDateTime(),
                matchDetailModel.getNote()));

        // Markets are read only when getMarketsSize is positive and the list is non-null.
        // Otherwise the button bar, empty label and click handler keep whatever the previous bind
        // set.
        if (size > 0 && matchDetailModel.getMarkets() != null) {
            List<MarketItem> markets = matchDetailModel.getMarkets();
            // getOrNull returns null for an empty list, so an empty markets list takes the
            // empty-market branch below.
            MarketItem marketItem = markets != null ? CollectionsKt.getOrNull(markets, 0) : null;

            if (marketItem != null) {
                List<Odd> odds = marketItem.getOdds();
                Top5EventData hotPick = marketItem.getHotPick();
                boolean favoritPlus = marketItem.isFavoritPlus();

                // Unlike setOdds in the branch below, this call also receives the first market's
                // hot-pick data and favorit-plus flag.
                oddButtons.setOddsWithData(
                        odds,
                        kind,
                        hotPick,
                        favoritPlus,
                        (Boolean) getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Boolean.class), QualifierKt.named("feature_cb_fasttrack"), null)
                                && kind == TicketKind.MAIN);
                emptyMarket.setVisibility(View.GONE);
            } else {
                oddButtons.setOdds(
                        null,
                        kind,
                        false,
                        (Boolean) getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Boolean.class), QualifierKt.named("feature_cb_fasttrack"), null)
                                && kind == TicketKind.MAIN);

                // The empty message is set only while the label has no text, so text that is
                // already there is kept across binds.
                CharSequence currentText = emptyMarket.getText();
                if (currentText == null || currentText.length() == 0) {
                    emptyMarket.setText(translations.translate("market.empty"));
                }

                emptyMarket.setVisibility(View.VISIBLE);
            }

            Map<String, Object> map = matchDetailModel.transformToMap(matchTitle.toString());

            // The handler is attached even when marketItem is null, and it gets no locale, unlike
            // the live match row.
            OddClickHandler handler = new OddClickHandler("homepage", map, null, marketItem, listener);
            oddButtons.setOnOddClickListener(handler);
        }

        // The model's analysis flag alone decides whether the analytics icon is visible.
        analyticsIcon.setVisibility(matchDetailModel.getAnalysis() ? View.VISIBLE : View.GONE);

        // The badge is only shown when the bet builder feature is on and the match has a zennolin id
        if ((Boolean) getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Boolean.class), QualifierKt.named("feature_betbuilder"), null)
                && matchDetailModel.getZennolinId() != null) {
            // The badge view is null-checked, so when the binding has no badge, that step is
            // skipped.
            TextView badge = betBuilderBadge;
            if (badge != null) {
                badge.setVisibility(View.VISIBLE);
                badge.setText(translations.translate("bet_builder.badge"));
                // The click reads the zennolin id and match name from the model bound here, not
                // from a later bind.
                badge.setOnClickListener(view -> Navigation.INSTANCE.launchUri(
                        badge.getContext(),
                        Navigation.INSTANCE.getBetBuilderUri(),
                        BetBuilderFragment.Factory.createArguments(
                                matchDetailModel.getZennolinId(),
                                String.valueOf(matchDetailModel.getNameMatch()))));
            }
        } else {
            // Hiding the badge covers reused rows that showed it for an earlier match.
            TextView badge = betBuilderBadge;
            if (badge != null) {
                badge.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Delegates to KoinComponent's default implementation, which returns the default Koin context
     * that the feature flags are read from.
     */
    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    /**
     * Adds nothing to OddClickHandler.Listener, but gives this holder its own listener type.
     */
    public interface ClickListener extends OddClickHandler.Listener {}
}
