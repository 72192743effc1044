package fortuna.feature.home.data

import app.result.Result2
import fortuna.core.generated.domain.model.LiveEventTreeItemRest
import kotlinx.coroutines.flow.Flow

/**
 * The promoted (top) live matches of the home page: request loads them, observe gives the last result,
 * null before the first load.
 */
interface LiveEventRepository {
    fun observe(): Flow<Result2<List<LiveEventTreeItemRest>>?>

    suspend fun request()
}
