/*
 * Losers-tab variant of the shared top-tickets view model: it injects the bad-tickets repository,
 * reports TopType.LOSERS as its type, and leaves all loading and mapping to the base.
 */
package app.evlafen;

import androidx.annotation.NonNull;

import fortuna.feature.evlaFen.data.topTickets.EvlaFenTopBadTicketsRepository;
import fortuna.feature.evlaFen.domain.EvlaFenOrigin;
import fortuna.feature.evlaFen.presentation.JalvedorStateMapper;
import fortuna.feature.evlaFen.presentation.TopTicketsViewModel;
import fortuna.feature.evlaFen.presentation.TopType;

import melnotro.dv.EvlaFenAnalyticsController;
import melnotro.evlafen.EvlaFenAnalyticsCopyUseCase;
import melnotro.localisation.LocalisationManager;

/**
 * <p>
 *     VM specific for losers tab in TA.
 * </p>
 *
 */
public final class TopBadTicketsViewModel extends TopTicketsViewModel {

    /**
     * Fixed type that getTopType returns for every instance.
     */
    public final TopType type = TopType.LOSERS;
    public TopBadTicketsViewModel(
            final EvlaFenTopBadTicketsRepository topTicketsRepository,
            final LocalisationManager string,
            final JalvedorStateMapper jalvedorStateMapper,
            final EvlaFenAnalyticsController evlaFenAnalyticsController,
            final EvlaFenAnalyticsCopyUseCase evlaFenAnalyticsCopyUseCase
    ) {
        // The origin passed to the base is the constant EvlaFenOrigin.BIG_WIN; it is not derived
        // from the type field.
        super(topTicketsRepository, string, jalvedorStateMapper, evlaFenAnalyticsController, EvlaFenOrigin.BIG_WIN, evlaFenAnalyticsCopyUseCase);
    }

    @NonNull
    @Override
    public TopType getTopType() {
        return type;
    }
}
