/*
 * Holds one int id, mapLayoutId, as a compile-time constant that Java inlines wherever it is read.
 */
package melnotro.resources2;

public abstract class ResourceIds {
    public static final int mapLayoutId = 2131230993;
}
