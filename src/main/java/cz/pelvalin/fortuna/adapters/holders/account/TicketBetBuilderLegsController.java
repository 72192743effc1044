/*
 * Epoxy controller that turns a list of bet builder sub-markets into leg models, one per market,
 * keyed by the market's short global id. The owner sets the list with setBetBuilderMarkets and
 * then asks for a model build. A null list yields a single error leg built with a null market. The
 * preview flag and translations are handed unchanged to every model.
 */
package cz.pelvalin.fortuna.adapters.holders.account;

import com.airbnb.epoxy.EpoxyController;

import cz.pelvalin.fortuna.repository.TranslationsRepository;

import zennolin.betbuilder.ZennolinBetBuilderSubMarketInfo;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import melnotro.zennolin.TicketInfoBetBuilderLegHolderModel;

import java.util.List;

public final class TicketBetBuilderLegsController extends EpoxyController {
    public static final int $stable = 8;

    private final TranslationsRepository translationsRepository;
    private final boolean isPreviewMode;

    /**
     * Starts as an empty list, which builds no models at all. Only null triggers the error leg.
     */
    private List<ZennolinBetBuilderSubMarketInfo> betBuilderMarkets;

    public TicketBetBuilderLegsController(TranslationsRepository translationsRepository, boolean isPreviewMode) {
        super();
        this.translationsRepository = translationsRepository;
        this.isPreviewMode = isPreviewMode;
        betBuilderMarkets = CollectionsKt.emptyList();
    }

    public TicketBetBuilderLegsController(
            TranslationsRepository translationsRepository) {
        this(translationsRepository, false);
    }

    @Override
    public void buildModels() {
        // unit acts as a marker set after the loop, so it stays null only when the list itself is
        // null.
        Unit unit = null;
        List<ZennolinBetBuilderSubMarketInfo> betBuilderMarkets = this.betBuilderMarkets;
        if (betBuilderMarkets != null) {
            for (ZennolinBetBuilderSubMarketInfo market : betBuilderMarkets) {
                TicketInfoBetBuilderLegHolderModel model = new TicketInfoBetBuilderLegHolderModel(
                        market, translationsRepository, isPreviewMode);
                // Ids must be unique within one build, so two markets with the same short id would
                // share an id.
                model.id("BETBUILDER_LEG_" + market.getGlobalIdShort());
                add(model);
            }

            unit = Unit.INSTANCE;
        }

        // no market list at all: show a single error leg
        if (unit == null) {
            TicketInfoBetBuilderLegHolderModel model = new TicketInfoBetBuilderLegHolderModel(
                    null, translationsRepository, isPreviewMode);
            model.id("BETBUILDER_LEG_ERROR");
            add(model);
        }
    }

    public final List<ZennolinBetBuilderSubMarketInfo> getBetBuilderMarkets() {
        return betBuilderMarkets;
    }

    /**
     * Setting the list does not rebuild anything; the caller has to call requestModelBuild
     * afterwards, as TicketBetHolder does.
     */
    public final void setBetBuilderMarkets(List<ZennolinBetBuilderSubMarketInfo> betBuilderMarkets) {
        this.betBuilderMarkets = betBuilderMarkets;
    }
}
