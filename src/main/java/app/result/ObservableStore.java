/*
 * Pairs a write operation, store, with observe, which returns a kotlinx coroutines Flow.
 */
package app.result;

public interface ObservableStore {
    kotlinx.coroutines.flow.Flow observe();

    void store(Object value);
}
