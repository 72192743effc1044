/*
 * Supplies the live locale by reading the ConfigurationManager configuration on every call, and
 * returns null while no configuration is available.
 */
package app.home;

import cz.pelvalin.fortuna.model.configuration.ConfigurationManager;

import fortuna.core.config.data.Configuration;

import melnotro.localisation.StringSupplier;

public final class LiveLocaleProvider implements StringSupplier {
    @Override
    public String invoke() {
        Configuration configuration = ConfigurationManager.INSTANCE.getConfiguration();
        if (configuration != null) {
            return configuration.getLiveLocale();
        }
        return null;
    }
}
