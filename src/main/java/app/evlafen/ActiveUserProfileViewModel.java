/*
 * View model for the active tab of a user profile; it adds no behaviour of its own and only
 * configures the shared base, passing the active-tab empty-screen mapper and a
 * PrimaryFeatureMarker in the base's repository slot.
 */
package app.evlafen;

import fortuna.feature.evlaFen.presentation.ActiveUserEmptyScreenMapper;
import fortuna.feature.evlaFen.presentation.BaseUserProfileViewModel;
import fortuna.feature.evlaFen.presentation.JalvedorStateMapper;

import melnotro.evlafen.EvlaFenAnalyticsCopyUseCase;
import melnotro.feature.PrimaryFeatureMarker;
import melnotro.userprofile.UserProfileArgs;

/**
 * <p>
 *     VM providing data for "Active" tab in EvlaFen user profile details.
 * </p>
 *
 */
public final class ActiveUserProfileViewModel extends BaseUserProfileViewModel {

    public ActiveUserProfileViewModel(
            final UserProfileArgs args,
            final PrimaryFeatureMarker userProfileBetsListRepository,
            final JalvedorStateMapper jalvedorStateMapper,
            final ActiveUserEmptyScreenMapper noResult,
            final EvlaFenAnalyticsCopyUseCase evlaFenAnalyticsCopyUseCase
    ) {
        // false is the base's first flag; the settled variant passes true, and that flag plus the
        // injected marker and mapper types are all that separate the two classes.
        super(false, args, userProfileBetsListRepository, jalvedorStateMapper, noResult, evlaFenAnalyticsCopyUseCase);
    }
}
