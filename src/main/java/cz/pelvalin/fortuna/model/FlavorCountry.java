/*
 * Holds the string keys of the country build flavors as constants; the private constructor leaves
 * INSTANCE as the only object.
 */
package cz.pelvalin.fortuna.model;

public final class FlavorCountry {
    public static final int $stable = 0;
    public static final FlavorCountry INSTANCE = new FlavorCountry();
    public static final String CASA_PLAY = "casaplay";
    public static final String CZ_PLAY = "czplay";
    public static final String RO_PLAY = "roplay";

    private FlavorCountry() {
    }
}
