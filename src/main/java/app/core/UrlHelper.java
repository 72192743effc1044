/*
 * Adds app, platform and version query parameters to web URLs, and checks codes for a lowercase
 * alphanumeric format of 5 to 20 characters.
 */
package app.core;

import android.net.Uri;
import android.util.Patterns;

import fortuna.core.log.FortunaLogger;

import melnotro.logging.Logger2;

import kotlin.text.Regex;

public abstract class UrlHelper {
    public static final String appendUtmParams(String url) {
        final FortunaLogger onlyDebugLogger = FortunaLogger.INSTANCE;
        Logger2.DefaultImpls.debug(onlyDebugLogger, "withUtmParams before decor: " + url, null, 2, null);

        // Null or non-URL input, as judged by Patterns.WEB_URL, is returned as given after only
        // the first debug log.
        if (url != null && Patterns.WEB_URL.matcher(url).matches()) {
            final Uri uri = Uri.parse(url);
            final Uri.Builder builder = uri.buildUpon();

            // Each parameter is appended only when it is absent, so values already in the URL win
            // and a second call adds nothing.
            if (uri.getQueryParameter("app") == null) {
                builder.appendQueryParameter("app", "sportsbook");
            }

            if (uri.getQueryParameter("platform") == null) {
                builder.appendQueryParameter("platform", "android");
            }

            if (uri.getQueryParameter("version") == null) {
                builder.appendQueryParameter("version", "3.41.3");
            }

            builder.build();

            url = builder.toString();
            Logger2.DefaultImpls.debug(onlyDebugLogger, "withUtmParams after decor:  " + url, null, 2, null);
        }

        return url;
    }

    public static final boolean isValidAlphanumericCode(String code) {
        // The pattern has only lowercase letters, so "abc12" passes while "Abc12" does not.
        return code != null && !code.isEmpty() && code.length() >= 5 && code.length() <= 20 ?
                new Regex("[a-z0-9]+").matches(code) :
                false;
    }

}
