package melnotro.jalvedor4;

import fortuna.core.config.data.Configuration;

import melnotro.localisation.LocalisationManager;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the localized strings and the configuration.
 */
public final class JalvedorContext {

    /**
     * The null-check message names this parameter "string", not localizedStrings.
     */
    public final LocalisationManager localizedStrings;

    public final Configuration configuration;

    /**
     * @param string        feed of localized strings
     * @param configuration feed of cms configuration
     */
    public JalvedorContext(LocalisationManager string, Configuration configuration) {
        // Both arguments are checked for null before assignment, so neither field holds null.
        Intrinsics.checkNotNullParameter(string, "string");
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        this.localizedStrings = string;
        this.configuration = configuration;
    }

}
