package cz.pelvalin.fortuna.repository

import fortuna.core.log.FortunaLogger
import retrofit2.Response

// Any failure is logged and yields null instead of a response.
suspend fun PrematchSportsRepositoryImpl.fetchDeferredSports(): Response<*>? {
    // A non-success HTTP status still returns the response; only thrown errors become null.
    return try {
        prematchService.getSportsResponse()
    } catch (e: Throwable) {
        FortunaLogger.error(e)
        null
    }
}
