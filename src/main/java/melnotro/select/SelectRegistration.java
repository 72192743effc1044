/*
 * Lets a clause attach a DisposableHandle, try selection with a result, complete with a result and
 * read the coroutine context.
 */
package melnotro.select;

import kotlinx.coroutines.DisposableHandle;

import kotlin.coroutines.CoroutineContext;

public interface SelectRegistration {
    void disposeOnSelect(DisposableHandle disposeHandle);

    boolean trySelect(Object clauseObject, Object result);

    void completeSelect(Object result);

    CoroutineContext getContext();
}
