/*
 * Holds the contentLayoutId integer as a compile-time constant.
 */
package melnotro.layout;

public abstract class LayoutIds {
    public static final int contentLayoutId = 2131296256;
}
