package app.io

import cz.pelvalin.fortuna.model.configuration.remote.DefaultRemoteConfig
import fortuna.core.config.data.RemoteConfig
import fortuna.core.config.data.RemoteConfigRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import melnotro.cache.Cache
import melnotro.cache.CacheConfig

/**
 * The app's feature flags and limits (RemoteConfig). The remote values come from Firebase Remote
 * Config, which is not among this build's libraries: until a config is put in the cache, data holds
 * the defaults (DefaultRemoteConfig). A cached config is used while it is younger than the cache
 * expiration.
 */
class FirebaseRemoteConfigRepository(
    private val cache: Cache,
    private val cacheConfig: CacheConfig,
) : RemoteConfigRepository {

    private val state = MutableStateFlow<RemoteConfig>(DefaultRemoteConfig())

    override fun getData(): StateFlow<RemoteConfig> = state

    override fun init() {
        state.value = cache.get<RemoteConfig>(CACHE_KEY, cacheConfig) ?: DefaultRemoteConfig()
        cache.put(CACHE_KEY, state.value)
    }

    private companion object {
        const val CACHE_KEY = "remoteConfig"
    }
}
