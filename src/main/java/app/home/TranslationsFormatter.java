/*
 * Adapts TextFormatter's date-header formatting to the DateFormatter interface. Each call passes
 * the injected translations repository together with the date and string argument, and the class
 * keeps no state besides that repository.
 */
package app.home;

import cz.pelvalin.fortuna.repository.TranslationsRepository;

import app.core.TextFormatter;
import kotlin.jvm.internal.Intrinsics;
import melnotro.market.DateFormatter;

import org.joda.time.DateTime;

public final class TranslationsFormatter implements DateFormatter {
    public final TranslationsRepository translations;

    public TranslationsFormatter(TranslationsRepository translationsRepository) {
        Intrinsics.checkNotNullParameter(translationsRepository, "translations");
        this.translations = translationsRepository;
    }

    @Override
    public String format(DateTime dateTime, String str) {
        return TextFormatter.INSTANCE.formatDateHeader(this.translations, dateTime, str);
    }
}
