package cz.pelvalin.fortuna.model.configuration;

import fortuna.core.config.data.CmsEvlaFenConfigurationDto;
import fortuna.core.config.data.Configuration;
import fortuna.core.config.data.RemoteConfig;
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
        // Reads the remote flag once, at construction. Later toggles are not picked up by this
        // instance.
        boolean isEvlaFenEnabled = ((RemoteConfig) remoteConfig.getData().getValue()).isEvlaFenEnabled();
        EvlaFenConfigurationDto evlaFenConfiguration = configuration.getEvlaFenConfiguration();
        CmsEvlaFenConfigurationDto cmsEvlaFen = configuration.getCmsEvlaFen();
        // Each endpoint falls back to the same default base URL when the configuration has no
        // entry for it.
        String endpointUrl = configuration.getEndpointUrl("evlaFen");
        if (endpointUrl == null) {
            endpointUrl = "https://api.sportsbook.example/restapi/";
        }
        String endpointUrl2 = configuration.getEndpointUrl(EvlaFenConfigurationRepositoryImplKt.TICKET_ARENA_API_GW);
        if (endpointUrl2 == null) {
            endpointUrl2 = "https://api.sportsbook.example/restapi/";
        }
        String str = endpointUrl2 + EvlaFenConfigurationRepositoryImplKt.TICKET_ARENA_TOP_PREFIX;
        String endpointUrl3 = configuration.getEndpointUrl(EvlaFenConfigurationRepositoryImplKt.TICKET_ARENA_API_GW);
        if (endpointUrl3 == null) {
            endpointUrl3 = "https://api.sportsbook.example/restapi/";
        }
        String str2 = endpointUrl3 + EvlaFenConfigurationRepositoryImplKt.TICKET_ARENA_SEARCH_PREFIX;
        String endpointUrl4 = configuration.getEndpointUrl(EvlaFenConfigurationRepositoryImplKt.TICKET_ARENA_API_GW);
        if (endpointUrl4 == null) {
            endpointUrl4 = "https://api.sportsbook.example/restapi/";
        }
        // The order must match the mapper's parameters: flag, DTO, CMS DTO, arena endpoint, then
        // the top, search and user search URLs. All are fixed here, and load only returns them.
        this.config = evlaFenConfigurationMapper.toDomain(isEvlaFenEnabled, evlaFenConfiguration, cmsEvlaFen, endpointUrl, str, str2, endpointUrl4 + EvlaFenConfigurationRepositoryImplKt.TICKET_ARENA_SEARCH_USER_PREFIX);
    }

    @Override // fortuna.feature.evlaFen.data.EvlaFenConfigurationRepository
    public EvlaFenConfiguration load() {
        return this.config;
    }
}
