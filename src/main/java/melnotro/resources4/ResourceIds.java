package melnotro.resources4;

/**
 * Resource id referenced through a single constant.
 */
public abstract class ResourceIds {
    /**
     * A literal id is not regenerated with R, so it can point to a different resource after
     * resources change.
     */
    public static final int resourceId = 2131231197;
}
