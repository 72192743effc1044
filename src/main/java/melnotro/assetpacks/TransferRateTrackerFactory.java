/*
 * Provider returning a new, empty TransferRateTracker on every get call.
 */
package melnotro.assetpacks;

public final class TransferRateTrackerFactory implements melnotro.core.InstanceProvider {
    @Override // melnotro.core.InstanceProvider
    public final Object get() {
        return new TransferRateTracker();
    }
}
