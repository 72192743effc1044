/*
 * Converts a LocaleWrapper to java.util.Locale by casting its platform locale to AndroidLocale.
 */
package melnotro.locale

import melnotro.locale.AndroidLocale
import melnotro.intl.LocaleWrapper
import java.util.Locale

public fun LocaleWrapper.toJavaLocale(): Locale =
    (platformLocale as AndroidLocale).javaLocale
