package app.core;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class UrlUtilsKt {
    public static final String appendTrailingSlash(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        // Appends "/" only when the check fails. Otherwise the same string is returned.
        return !StringsKt.endsWith(str, "/", false) ? str + "/" : str;
    }
}
