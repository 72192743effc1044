package melnotro.repository

import app.link.ActionLink
import kotlinx.coroutines.flow.Flow

/**
 * The links of the menu's Play section: kept locally, refreshed from the CMS.
 */
interface PlayItemsRepository {
    fun observe(): Flow<List<ActionLink>>

    suspend fun request()
}
