/*
 * Builds the EvlaFen domain configuration once, in the constructor, and every load call returns
 * that same object. Each endpoint is read from the Configuration by key and falls back to one
 * fixed default base URL when it is absent. The three gateway URLs also get a path prefix from
 * EvlaFenConfigurationRepositoryImplKt. All values then go to the mapper together with the remote
 * enabled flag.
 */
package cz.pelvalin.fortuna.model.configuration;

import fortuna.core.config.data.CmsEvlaFenConfigurationDto;
import fortuna.core.config.data.Configuration;
import fortuna.core.config.data.RemoteConfigRepository;
import fortuna.core.config.data.EvlaFenConfigurationDto;
import fortuna.feature.evlaFen.data.EvlaFenConfigurationMapper;
import fortuna.feature.evlaFen.data.EvlaFenConfigurationRepository;
import fortuna.feature.evlaFen.model.EvlaFenConfiguration;

import kotlin.jvm.internal.Intrinsics;

public final class EvlaFenConfigurationRepositoryImpl implements EvlaFenConfigurationRepository {
    public static final int $stable = 0;
    private final EvlaFenConfiguration config;

    public EvlaFenConfigurationRepositoryImpl(Configuration configuration, EvlaFenConfigurationMapper evlaFenConfigurationMapper, RemoteConfigRepository remoteConfig) {
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        Intrinsics.checkNotNullParameter(evlaFenConfigurationMapper, "mapper");
        Intrinsics.checkNotNullParameter(remoteConfig, "remoteConfig");
        // The flag is read once from the remote config's current value, so a later remote change
        // does not reach the already-built config.
        boolean isEvlaFenEnabled = remoteConfig.getData().getValue().isEvlaFenEnabled();
        EvlaFenConfigurationDto evlaFenConfiguration = configuration.getEvlaFenConfiguration();
        CmsEvlaFenConfigurationDto cmsEvlaFen = configuration.getCmsEvlaFen();
        String endpointUrl = configuration.getEndpointUrl("evlaFen");
        if (endpointUrl == null) {
            endpointUrl = "https://api.sportsbook.example/restapi/";
        }
        // The apiGateway endpoint is looked up three times, once for each derived URL, each time
        // with the same fallback.
        String topBaseUrl = configuration.getEndpointUrl(EvlaFenConfigurationRepositoryImplKt.TICKET_ARENA_API_GW);
        if (topBaseUrl == null) {
            topBaseUrl = "https://api.sportsbook.example/restapi/";
        }
        String topUrl = topBaseUrl + EvlaFenConfigurationRepositoryImplKt.TICKET_ARENA_TOP_PREFIX;
        String searchBaseUrl = configuration.getEndpointUrl(EvlaFenConfigurationRepositoryImplKt.TICKET_ARENA_API_GW);
        if (searchBaseUrl == null) {
            searchBaseUrl = "https://api.sportsbook.example/restapi/";
        }
        String searchUrl = searchBaseUrl + EvlaFenConfigurationRepositoryImplKt.TICKET_ARENA_SEARCH_PREFIX;
        String userSearchBaseUrl = configuration.getEndpointUrl(EvlaFenConfigurationRepositoryImplKt.TICKET_ARENA_API_GW);
        if (userSearchBaseUrl == null) {
            userSearchBaseUrl = "https://api.sportsbook.example/restapi/";
        }
        // The mapper takes its arguments in this order: enabled flag, the two DTOs, the evlaFen
        // endpoint, then the top, search and user-search URLs.
        this.config = evlaFenConfigurationMapper.toDomain(isEvlaFenEnabled, evlaFenConfiguration, cmsEvlaFen, endpointUrl, topUrl, searchUrl, userSearchBaseUrl + EvlaFenConfigurationRepositoryImplKt.TICKET_ARENA_SEARCH_USER_PREFIX);
    }

    @Override // fortuna.feature.evlaFen.data.EvlaFenConfigurationRepository
    public EvlaFenConfiguration load() {
        return this.config;
    }
}
