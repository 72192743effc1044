package melnotro.jalvedor.resources;

/**
 * RES_ID is a compile-time constant, so callers inline it and must be rebuilt if it changes.
 */
public abstract class ResourceIds {
    // Android resource id
    public static final int RES_ID = 2131231802;
}
