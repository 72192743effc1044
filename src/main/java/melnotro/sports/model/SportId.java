package melnotro.sports.model;

import kotlin.jvm.internal.Intrinsics;

// Helpers for a sport id that is kept as a plain String value
public abstract class SportId {

    /**
     * Returns the given String unchanged, so the id has no wrapper object at runtime.
     */
    public static String create(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        return value;
    }

    public static final boolean areEqual(String first, String second) {
        return Intrinsics.areEqual(first, second);
    }

    /**
     * Calls value.hashCode() directly, so a null value throws NullPointerException.
     */
    public static int hashCodeOf(String value) {
        return value.hashCode();
    }

    public static String toStringOf(String value) {
        return "SportId(value=" + value + ')';
    }
}
