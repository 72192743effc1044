/*
 * Repository whose current value is read through a state flow and renewed by a suspending refresh.
 */
package home.domain;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.StateFlow;

public interface RefreshableRepository<T> {
    Object refresh(Continuation continuation);
    StateFlow<T> observe();
}
