/*
 * Implements LiveOverviewProvider by building one LiveOverviewRepository from its dependencies and
 * forwarding each call to it. connect passes the endpoint through, loadOverview passes the model
 * and continuation through, and unsubscribe calls the repository's unsubscribe. Because the
 * repository is created in the constructor, each delegate holds exactly one repository, and every
 * call reaches that same instance and its state.
 */
package app.io;

import cz.pelvalin.fortuna.model.live.overview.LiveOverviewModel;
import cz.pelvalin.fortuna.repository.TranslationsRepository;
import cz.pelvalin.fortuna.repository.UserRepository;

import fortuna.core.config.data.Configuration;

import app.dispatch.DispatcherProvider;
import melnotro.jalvedor.favorites.GetFavoritesUseCase;
import kotlin.coroutines.Continuation;
import melnotro.localisation.LocalisationManager;
import melnotro.smartodds.SmartOddsFeature;
import kotlin.jvm.internal.Intrinsics;

public final class LiveOverviewDelegate implements LiveOverviewProvider {
    public final LiveOverviewRepository overviewRepository;

    public LiveOverviewDelegate(DispatcherProvider appDispatchers, Configuration configuration, UserRepository userRepository, LocalisationManager string, TranslationsRepository translationsRepository, GetFavoritesUseCase loadFavoriteMatchesUseCase, SmartOddsFeature isSmartOddsEnabled) {
        Intrinsics.checkNotNullParameter(appDispatchers, "appDispatchers");
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(string, "string");
        Intrinsics.checkNotNullParameter(translationsRepository, "translationsRepository");
        Intrinsics.checkNotNullParameter(loadFavoriteMatchesUseCase, "loadFavoriteMatchesUseCase");
        Intrinsics.checkNotNullParameter(isSmartOddsEnabled, "isSmartOddsEnabled");
        // The parameter order differs from this constructor: LiveOverviewRepository takes
        // userRepository and the localisation manager before configuration. A change to either
        // signature must keep the two in line.
        this.overviewRepository = new LiveOverviewRepository(appDispatchers, userRepository, string, configuration, translationsRepository, loadFavoriteMatchesUseCase, isSmartOddsEnabled);
    }

    @Override
    public void unsubscribe() {
        this.overviewRepository.unsubscribe();
    }

    @Override
    public Object loadOverview(LiveOverviewModel liveOverviewModel, Continuation continuation) {
        return this.overviewRepository.loadOverview(liveOverviewModel, continuation);
    }

    @Override
    public kotlinx.coroutines.flow.Flow connect(String endpoint) {
        // The endpoint must be non-null. It goes unchanged to the connect method that the
        // repository inherits.
        Intrinsics.checkNotNullParameter(endpoint, "endpoint");
        return this.overviewRepository.connect(endpoint);
    }

}
