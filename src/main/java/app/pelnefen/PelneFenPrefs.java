/*
 * Keeps the age-gating flag in the private user_prefs SharedPreferences file under the age_gating
 * key. Both methods are static, so INSTANCE is not needed to call them.
 */
package app.pelnefen;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class PelneFenPrefs {
    private static final String AGE_GATING_KEY = "age_gating";
    public static final PelneFenPrefs INSTANCE = new PelneFenPrefs();
    private static final String USER_PREFS = "user_prefs";

    public static boolean isAgeGatingEnabled(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The default is true, so gating stays on until saveAgeGating has stored false.
        return context.getSharedPreferences(USER_PREFS, 0).getBoolean(AGE_GATING_KEY, true);
    }

    public static void saveAgeGating(Context context, boolean isEnabled) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences.Editor editorEdit = context.getSharedPreferences(USER_PREFS, 0).edit();
        if (editorEdit != null) {
            editorEdit.putBoolean(AGE_GATING_KEY, isEnabled);
        }
        if (editorEdit != null) {
            // apply makes the value visible to later reads at once but writes it to disk
            // asynchronously.
            editorEdit.apply();
        }
    }
}
