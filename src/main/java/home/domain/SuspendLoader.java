/*
 * Suspending loader that returns a T or the coroutine suspension marker.
 */
package home.domain;

import kotlin.coroutines.Continuation;

public interface SuspendLoader<T> {
    public Object load(Continuation<? super T> continuation);
}
