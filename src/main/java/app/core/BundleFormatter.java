/*
 * Renders a Bundle as text in the form {key=value,key=value}, using each value's string form; a
 * null bundle gives "{}".
 */
package app.core;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public final class BundleFormatter {

    public static final BundleFormatter INSTANCE = new BundleFormatter();

    private BundleFormatter() {
    }

    public final String bundleToString(Bundle bundle) {
        final StringBuilder sb = new StringBuilder();
        sb.append("{");
        if ((bundle != null ? bundle.keySet() : null) != null) {
            for (String key : bundle.keySet()) {
                // A length above 1 means something follows the opening brace, so a comma goes
                // before every key but the first.
                if (sb.length() > 1) sb.append(",");
                sb.append(key);
                sb.append("=");
                sb.append(bundle.get(key));
            }
        }
        String result = sb.append("}").toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }
}
