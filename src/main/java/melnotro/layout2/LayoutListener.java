/*
 * Marker interface that declares no methods.
 */
package melnotro.layout2;

public interface LayoutListener {
}
