/*
 * Shares one flow per request key so that callers within ttlMillis reuse a single upstream run
 * instead of calling executeRequest again. getOrFetch checks the map under the lock and replaces a
 * stale entry with a new shared flow. It then restarts a background loop that purges old entries
 * every 20 seconds until the map is empty.
 */
package fortuna.core.network

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

class ExpiringRequestCache(
    private val scope: CoroutineScope,
    private val ttlMillis: Long,
    private val executeRequest: (request: Any) -> Flow<*>,
) {
    data class TimedValue(
        val timestamp: Long,
        val flow: Flow<*>,
    )

    private val cache = ConcurrentHashMap<Any, TimedValue>()
    private var purgeJob: Job? = null
    private val lock = Any()

    // Reuses the shared flow of a request while it is younger than ttlMillis, otherwise starts a new one.
    fun <T> getOrFetch(request: Any): Flow<T> =
        synchronized(lock) {
            val ifPresent = cache[request]
            // Example with ttlMillis 5000 and an entry stamped at 1000: a call at 5999 reuses it,
            // and a call at 6000 fetches anew.
            if (ifPresent != null && System.currentTimeMillis() - ifPresent.timestamp < ttlMillis) {
                @Suppress("UNCHECKED_CAST")
                return@synchronized ifPresent.flow as Flow<T>
            }
            cache.remove(request)
            // The shared flow starts on its first collector, lives in scope and replays the latest
            // value to later collectors.
            TimedValue(
                timestamp = System.currentTimeMillis(),
                flow = executeRequest(request).shareIn(scope, SharingStarted.Lazily, 1),
            ).also { cache[request] = it }.run {
                schedulePurge()
                @Suppress("UNCHECKED_CAST")
                flow as Flow<T>
            }
        }

    fun purgeExpired() {
        synchronized(lock) {
            val now = System.currentTimeMillis()
            // The strict comparison keeps an entry that is exactly ttlMillis old, even though
            // getOrFetch already treats it as stale.
            cache.values.removeIf { now - it.timestamp > ttlMillis }
            if (cache.isEmpty()) {
                purgeJob?.cancel()
                purgeJob = null
            }
        }
    }

    fun schedulePurge() {
        purgeJob?.cancel()
        purgeJob = scope.launch(Dispatchers.IO) {
            // Purge expired entries every 20 seconds while the scope is active.
            while (isActive) {
                delay(20 * 1000)
                purgeExpired()
            }
        }
    }
}
