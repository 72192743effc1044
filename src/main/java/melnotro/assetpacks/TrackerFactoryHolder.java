/*
 * Holds one shared TransferRateTrackerFactory; each get on it still returns a new tracker.
 */
package melnotro.assetpacks;

public abstract class TrackerFactoryHolder {
    public static final TransferRateTrackerFactory factory = new TransferRateTrackerFactory();

    public static TransferRateTrackerFactory getFactory() {
        return factory;
    }
}
