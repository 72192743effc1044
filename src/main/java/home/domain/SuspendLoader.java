package home.domain;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Kotlin suspend signature, so the result may be the coroutine suspension marker.
 */
public interface SuspendLoader {
    public Object load(Continuation<? super Unit> continuation);
}
