/*
 * Contract with start and cancel operations and an invoke that returns a coroutine Flow.
 */
package app.dispatch;

public interface ScopeController {
    void start();

    void cancel();

    kotlinx.coroutines.flow.Flow invoke();
}
