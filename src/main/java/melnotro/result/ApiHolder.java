package melnotro.result;

public abstract class ApiHolder {
    public static final int $stable = 0;
    private final Object api;

    /**
     * The object is kept as given, may be null, and is never replaced afterwards.
     */
    public ApiHolder(Object obj) {
        this.api = obj;
    }

    public final Object getApi() {
        return this.api;
    }
}
