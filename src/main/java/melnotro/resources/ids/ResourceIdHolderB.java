/*
 * Exposes one fixed int constant, assigned in a static initializer.
 */
package melnotro.resources.ids;

public abstract class ResourceIdHolderB {
    public static final int resourceId;

    static {
        resourceId = 2131231014;
    }
}
