package app.core;

/**
 * Lets callers check Google and Huawei mobile services through one interface.
 */
public interface ServiceAvailabilityChecker {

    /**
     * Return true if Google Play services are available.
     */
    boolean isGoogleServicesAvailable();

    /**
     * Return true if Huawei Mobile Services are available.
     */
    boolean isHuaweiServicesAvailable();

}
