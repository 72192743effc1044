/*
 * Keeps one api object of type T, set once by the constructor.
 */
package melnotro.result;

public abstract class ApiHolder<T> {
    public static final int $stable = 0;
    private final T api;

    public ApiHolder(T obj) {
        this.api = obj;
    }

    public final T getApi() {
        return this.api;
    }
}
