/*
 * Abstract class that declares no members and cannot be instantiated directly.
 */
package melnotro.beacon;

public abstract class BeaconFilter {
}
