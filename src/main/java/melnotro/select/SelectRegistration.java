package melnotro.select;

import melnotro.coroutines.DisposeHandle;

import kotlin.coroutines.CoroutineContext;

/**
 * Gives a clause disposal, selection and completion calls, and the coroutine context.
 */
public interface SelectRegistration {
    void disposeOnSelect(DisposeHandle disposeHandle);

    boolean trySelect(Object obj, Object obj2);

    void completeSelect(Object obj);

    CoroutineContext getContext();
}
