package app.result;

/**
 * Values go in through store and come out through observe.
 */
public interface ObservableStore {
    melnotro.lx.c observe();

    void store(Object obj);
}
