package melnotro.favourites

/**
 * Pins and unpins sports and competitions for the logged-in client.
 */
interface FavouritesRepositoryApi {
    suspend fun updateSportFavourite(sport: String, enabled: Boolean)

    suspend fun updateCompetitionFavourite(competition: String, enabled: Boolean)
}
