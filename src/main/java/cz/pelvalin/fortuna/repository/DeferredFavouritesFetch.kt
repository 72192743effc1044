package cz.pelvalin.fortuna.repository

import cz.pelvalin.fortuna.model.prematch.response.FavouriteItem
import fortuna.core.log.FortunaLogger
import retrofit2.Response

// Any failure is logged and yields null instead of a response.
suspend fun PrematchSportsRepositoryImpl.fetchDeferredFavourites(): Response<List<FavouriteItem>>? {
    // A non-success HTTP status still returns the response; only thrown errors become null.
    return try {
        favouritesService.getAllSuspend()
    } catch (e: Throwable) {
        FortunaLogger.error(e)
        null
    }
}
