package melnotro.callback;

/**
 * Identical to {@link ThreadedCallback}.
 */
public abstract class SimpleThreadedCallback extends ThreadedCallback {
}
