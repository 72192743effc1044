/*
 * Adds "/" to a string whose check against "/" comes back false, and returns any other string
 * unchanged.
 */
package app.core;

import melnotro.dx.StringsKt;
import melnotro.uw.Intrinsics;

public abstract class UrlUtilsKt {
    public static final String appendTrailingSlash(String str) {
        Intrinsics.l(str, "<this>");
        return !StringsKt.u(str, "/", false, 2, null) ? str + "/" : str;
    }
}
