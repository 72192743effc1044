/*
 * Supplies the current time as a DateTime in the server time zone from the local configuration,
 * not in the device's zone.
 */
package app.core;

import cz.pelvalin.fortuna.model.configuration.LocalConfig;

import melnotro.time.TimeRepository;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public final class ServerTimeProvider implements TimeRepository {
    @Override
    public DateTime now() {
        DateTime serverNow = DateTime.now(DateTimeZone.forTimeZone(LocalConfig.INSTANCE.getServerTimeZone()));
        return serverNow;
    }
}
