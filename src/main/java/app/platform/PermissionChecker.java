/*
 * Looks up one permission in parallel name and result arrays and reports whether its result code
 * is 0.
 */
package app.platform;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionChecker {
    public static final PermissionChecker INSTANCE = new PermissionChecker();

    private PermissionChecker() {
    }

    public final boolean isPermissionGranted(String[] grantPermissions, int[] grantResults, String permission) {
        Intrinsics.checkNotNullParameter(grantPermissions, "grantPermissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        Intrinsics.checkNotNullParameter(permission, "permission");
        int length = grantPermissions.length;
        int i = 0;
        // i and step advance together, so grantResults must be at least as long as
        // grantPermissions up to the first match; the first matching name decides, e.g. names [a,
        // b], results [0, -1], query b gives -1, so false.
        for (int step = 0; step < length; step++) {
            int next = i + 1;
            if (Intrinsics.areEqual(permission, grantPermissions[i])) {
                return grantResults[i] == 0;
            }
            i = next;
        }
        return false;
    }
}
