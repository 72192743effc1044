package melnotro.scopedprovider;

/**
 * Holds only static helpers; being abstract, it cannot be instantiated directly.
 */
public abstract class Checks {

    /**
     * Checks whether the given object is initialized. Throw IllegalStateException if it is not
     *
     * @param obj   object to check
     * @param clazz used in the exception message
     */
    public static void checkInitialized(Object obj, Class clazz) {
        // Only null counts as uninitialized; any non-null value passes.
        if (obj == null) {
            throw new IllegalStateException(clazz.getCanonicalName() + " must be set");
        }

    }

    /**
     * Checks if a given object is not null.
     *
     * @param value object to check
     * @param <T>   any type
     * @return the object if it is different from null
     * @throws NullPointerException if object is null
     */
    public static <T> T requireNotNull(T value) {
        if (value == null) {
            // Thrown with no message; use requireNonNullWithMessage when the caller needs a
            // description.
            throw new NullPointerException();
        }
        return value;
    }

    /**
     * Checks if a given object is not null.
     *
     * @param obj     object to check
     * @param message message used when creating message for {@link NullPointerException}
     * @param <T>     any type
     * @return the object if it is different from null
     * @throws NullPointerException if object is null
     */
    public static <T> T requireNonNullWithMessage(T obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
        return obj;
    }

}
