package home.domain;

import melnotro.fw.Unit;
import melnotro.kw.Continuation;

/**
 * Kotlin suspend signature, so the result may be the coroutine suspension marker.
 */
public interface SuspendLoader {
    public Object load(Continuation<? super Unit> continuation);
}
