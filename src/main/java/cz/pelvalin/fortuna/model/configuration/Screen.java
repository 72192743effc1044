/*
 * Gathers fixed screen-name strings as constants on a holder that cannot be instantiated, together
 * with an empty Constant annotation. The values are readable labels rather than identifiers, so
 * any comparison must match them exactly, spaces included.
 */
package cz.pelvalin.fortuna.model.configuration;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class Screen {

    public static final String ACCOUNT_OVERVIEW = "MyAccount - Dashboard";

    public static final String COMMUNITY = "Prematch - Comunity";

    public static final String DEPOSIT = "MyAccount - Deposits";

    public static final String HOME = "Prematch homepage";

    public static final Screen INSTANCE = new Screen();

    public static final String LIVE = "Live section";

    public static final String LOGIN = "Login page";

    public static final String PREMATCH = "Prematch sections and articles";

    public static final String RETAIL_SHOPS = "Prematch - Retail shops";

    public static final String UNDEFINED = "undefined";
    public static final int $stable = 0;

    /**
     * RUNTIME retention keeps this marker visible to reflection, unlike the source-only AppMode
     * annotation.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Constant {
    }

    private Screen() {
    }
}
