package melnotro.select;

import kotlinx.coroutines.DisposableHandle;

import kotlin.coroutines.CoroutineContext;

/**
 * Gives a clause disposal, selection and completion calls, and the coroutine context.
 */
public interface SelectRegistration {
    void disposeOnSelect(DisposableHandle disposeHandle);

    boolean trySelect(Object obj, Object obj2);

    void completeSelect(Object obj);

    CoroutineContext getContext();
}
