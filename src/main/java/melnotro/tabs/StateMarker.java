/*
 * Empty interface with no methods; implementing it adds no behaviour.
 */
package melnotro.tabs;

public interface StateMarker {
}
