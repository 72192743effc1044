/*
 * Specialises BaseOverviewRepositoryImpl for the live overview by supplying the socket topic and
 * the subscription key from the configuration. The configuration goes to the base class and is
 * also kept here, because both overrides read it.
 */
package app.io;

import cz.pelvalin.fortuna.model.live.overview.LiveOverviewModel;
import cz.pelvalin.fortuna.repository.BaseOverviewRepositoryImpl;
import cz.pelvalin.fortuna.repository.TranslationsRepository;
import cz.pelvalin.fortuna.repository.UserRepository;

import fortuna.core.config.data.Configuration;

import app.core.DeviceInfo;
import app.dispatch.DispatcherProvider;
import melnotro.jalvedor.favorites.GetFavoritesUseCase;
import kotlin.coroutines.Continuation;
import melnotro.localisation.LocalisationManager;
import melnotro.smartodds.SmartOddsFeature;

public final class LiveOverviewRepository extends BaseOverviewRepositoryImpl {
    public final Configuration configuration;

    public LiveOverviewRepository(DispatcherProvider appDispatchers, UserRepository userRepository, LocalisationManager string, Configuration configuration, TranslationsRepository translationsRepository, GetFavoritesUseCase loadFavoriteMatchesUseCase, SmartOddsFeature isSmartOddsEnabled) {
        super(appDispatchers, userRepository, string, configuration, translationsRepository, loadFavoriteMatchesUseCase, isSmartOddsEnabled);
        this.configuration = configuration;
    }

    @Override
    public Object loadOverview(LiveOverviewModel model, Continuation continuation) {
        return null;
    }

    @Override
    public String getSocketUrl() {
        return this.configuration.getTopicPath("topLiveEventsWidget");
    }

    @Override
    public String getSubscriptionKey() {
        // The key joins the promotedEvents subscription and the device's random id with a dash.
        // For example, subscription "abc" and id "42" give "abc-42", so the key changes with the
        // random id.
        return this.configuration.getSubscription("promotedEvents") + "-" + DeviceInfo.INSTANCE.getRandomId();
    }
}
