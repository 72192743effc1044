/*
 * Empty abstract class with no members, so it can only serve as a supertype.
 */
package melnotro.beacon;

public abstract class BeaconCallback {
}
