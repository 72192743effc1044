/*
 * Sync source that is requested through a suspending call and observed as a flow of marathon
 * lists.
 */
package home.domain;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface SyncRepository {
    Object request(Continuation<? super Unit> continuation);

    Flow<java.util.List<fortuna.feature.home.model.Marathon>> observe();
}
