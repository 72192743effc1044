/*
 * Marker interface with no methods, so implementing it adds no obligations.
 */
package melnotro.jalvedor.settings;

public interface JalvedorEvents {
}
