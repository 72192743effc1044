package melnotro.cache

/**
 * In-memory store of values by key, each with the time it was put.
 */
class Cache private constructor() {

    private val entries = mutableMapOf<String, Pair<Long, Any>>()

    @Synchronized
    fun put(key: String, value: Any) {
        entries[key] = System.currentTimeMillis() to value
    }

    /** The value put under key, or null when there is none or it is older than the expiration. */
    @Synchronized
    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, config: CacheConfig): T? {
        val (time, value) = entries[key] ?: return null
        return if (System.currentTimeMillis() - time > config.expirationSeconds * 1000) null else value as T
    }

    companion object {
        fun empty(): Cache = Cache()
    }
}
