/*
 * Immutable pair of flags for whether system biometrics are enabled and available, with value
 * equality.
 */
package melnotro.settings;

public final class BiometricState {
    public final boolean biometricsFromSystemAvailable;
    public final boolean biometricsFromSystemEnabled;

    /**
     * The argument order is enabled first, then available, which differs from the order the fields
     * are declared in.
     */
    public BiometricState(boolean biometricsFromSystemEnabled, boolean biometricsFromSystemAvailable) {
        this.biometricsFromSystemEnabled = biometricsFromSystemEnabled;
        this.biometricsFromSystemAvailable = biometricsFromSystemAvailable;
    }

    public final boolean isBiometricsFromSystemEnabled() {
        return this.biometricsFromSystemEnabled;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BiometricState)) {
            return false;
        }
        BiometricState biometricState = (BiometricState) obj;
        // Two states are equal only when both flags match.
        return this.biometricsFromSystemEnabled == biometricState.biometricsFromSystemEnabled && this.biometricsFromSystemAvailable == biometricState.biometricsFromSystemAvailable;
    }

    public int hashCode() {
        // Example: enabled=true with available=false hashes to 31, enabled=false with
        // available=true hashes to 1, and both true hashes to 32, so no two of the four states
        // share a hash.
        int result = (this.biometricsFromSystemEnabled ? 1 : 0) * 31;
        return result + (this.biometricsFromSystemAvailable ? 1 : 0);
    }

    public String toString() {
        boolean enabled = this.biometricsFromSystemEnabled;
        return "BiometricState(isBiometricsFromSystemEnabled=" + enabled + ", isBiometricsFromSystemAvailable=" + this.biometricsFromSystemAvailable + ")";
    }
}
