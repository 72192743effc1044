package melnotro.explore

import app.link.ActionLink
import kotlinx.coroutines.flow.Flow

/**
 * The links of the menu's Explore section: kept locally, refreshed from the CMS.
 */
interface ExploreItemsRepository {
    fun observe(): Flow<List<ActionLink>>

    suspend fun request()
}
