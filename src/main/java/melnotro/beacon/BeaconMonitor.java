/*
 * Abstract base with no members; only subclasses of it can be instantiated.
 */
package melnotro.beacon;

public abstract class BeaconMonitor {
}
