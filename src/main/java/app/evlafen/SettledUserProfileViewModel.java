/*
 * View model for the settled tab of a user profile; it adds no behaviour of its own and only
 * configures the shared base, passing the settled-tab empty-screen mapper and a
 * SecondaryFeatureMarker in the base's repository slot.
 */
package app.evlafen;

import fortuna.feature.evlaFen.presentation.BaseUserProfileViewModel;
import fortuna.feature.evlaFen.presentation.JalvedorStateMapper;
import fortuna.feature.evlaFen.presentation.SettledUserEmptyScreenMapper;

import melnotro.evlafen.EvlaFenAnalyticsCopyUseCase;
import melnotro.feature.SecondaryFeatureMarker;
import melnotro.userprofile.UserProfileArgs;

/**
 * <p>
 *     VM providing data for "Settled" tab in EvlaFen user profile details.
 * </p>
 *
 */
final public class SettledUserProfileViewModel extends BaseUserProfileViewModel {

    public SettledUserProfileViewModel(
            final UserProfileArgs args,
            final SecondaryFeatureMarker userProfileBetsListRepository,
            final JalvedorStateMapper jalvedorStateMapper,
            final SettledUserEmptyScreenMapper noResult,
            final EvlaFenAnalyticsCopyUseCase evlaFenAnalyticsCopyUseCase
    ) {
        // true is the base's first flag; the active variant passes false, and that flag plus the
        // injected marker and mapper types are the only differences.
        super(true, args, userProfileBetsListRepository, jalvedorStateMapper, noResult, evlaFenAnalyticsCopyUseCase);
    }
}
