package melnotro.cache

/**
 * How long a cached value stays valid, in seconds.
 */
class CacheConfig private constructor(val expirationSeconds: Long) {

    class Builder {
        private var expirationSeconds = 0L

        fun setExpiration(seconds: Long) = apply { expirationSeconds = seconds }

        fun build() = CacheConfig(expirationSeconds)
    }
}
