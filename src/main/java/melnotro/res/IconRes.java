/*
 * Holds one Android icon resource id as a compile-time constant.
 */
package melnotro.res;

public abstract class IconRes {
    public static final int ICON_RES_ID = 2131231612;
}
