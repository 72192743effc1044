package melnotro.executor;

/**
 * Holds one constant; abstract so the holder itself is not instantiated.
 */
public abstract class ResourceIds {
    // Generated Android resource id
    public static final int resourceId = 2132017241;
}
