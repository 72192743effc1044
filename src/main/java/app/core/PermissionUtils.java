package app.core;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility class for permissions.
 *
 */
public final class PermissionUtils {

  public static final PermissionUtils INSTANCE = new PermissionUtils();

  private PermissionUtils() {
  }

  /**
   * Returns true if all requested permissions are granted, false otherwise
   *
   * @param permissionsArray Names of requested permission
   * @param grantResults     Result of permission granting - number is used rather than it's name.
   *                         Access permission value by using android.content.pm.PackageManager.PERMISSION_XXX
   */
  public final boolean allGranted(String[] permissionsArray, int[] grantResults) {
    // Either array being null gives false. An empty permissionsArray gives true, since nothing is
    // checked.
    boolean allGranted = permissionsArray != null && grantResults != null;
    int index = 0;
    if (allGranted) {
      int length = permissionsArray.length;
      int index2 = 0;
      while (index2 < length) {
        // index and index2 advance together, so grantResults is read at the same position as the
        // permission; it must be at least as long as permissionsArray.
        int index3 = index + 1;
        if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
          allGranted = false;
          break;
        }
        index2++;
        index = index3;
      }
    }
    return allGranted;
  }

  /**
   * Returns set of permissions that are not granted
   *
   * @param context     Context or null
   * @param permissions Requested permissions
   * @return Permissions that were not granted or null if all are granted or context is null.
   */
  public final String[] getDeniedPermissions(Context context, String... permissions) {
    Intrinsics.checkNotNullParameter(permissions, "permissions");
    // Null, not an empty array, means nothing was denied; a null context also yields null, so
    // callers cannot tell the two cases apart.
    String[] resultPermissions = null;
    if (context != null) {
      List<String> result = new ArrayList<>();
      for (String permission : permissions) {
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
          result.add(permission);
        }
      }
      if (!result.isEmpty()) {
        resultPermissions = result.toArray(new String[0]);
      }
    }
    return resultPermissions;
  }

  /**
   * Returns true if any of requested permissions are granted, false otherwise
   *
   * @param grantPermissions Names of granted permissions
   * @param grantResults     Result of granted permissions. Accessed by using android.content.pm.PackageManager.PERMISSION_XXX
   * @param required         Permission names to check
   */
  public final boolean anyGranted(String[] grantPermissions, int[] grantResults, String... required) {
    Intrinsics.checkNotNullParameter(grantPermissions, "grantPermissions");
    Intrinsics.checkNotNullParameter(grantResults, "grantResults");
    Intrinsics.checkNotNullParameter(required, "required");
    // An empty required list gives false; the first granted entry stops the scan.
    boolean anyGranted = false;
    for (String perm : required) {
      if (INSTANCE.isGranted(grantPermissions, grantResults, perm)) {
        anyGranted = true;
        break;
      }
    }
    return anyGranted;
  }

  /**
   * Returns true if requested permission is granted, false otherwise
   *
   * @param grantPermissions Names of granted permissions
   * @param grantResults     Result of granted permissions. Accessed by using android.content.pm.PackageManager.PERMISSION_XXX
   * @param permission       Names of permission to check
   */
  public final boolean isGranted(String[] grantPermissions, int[] grantResults, String permission) {
    int index = 0;
    Intrinsics.checkNotNullParameter(grantPermissions, "grantPermissions");
    Intrinsics.checkNotNullParameter(grantResults, "grantResults");
    Intrinsics.checkNotNullParameter(permission, "permission");
    if (grantPermissions != null) {
      int length = grantPermissions.length;
      int index2 = 0;
      while (index2 < length) {
        String perm = grantPermissions[index2];
        int index3 = index + 1;
        // Only the first entry with a matching name decides; later duplicates are ignored, and a
        // name that is not listed gives false. grantResults must line up index by index with
        // grantPermissions.
        if (Intrinsics.areEqual(permission, perm)) {
          return grantResults[index] == PackageManager.PERMISSION_GRANTED;
        }
        index2++;
        index = index3;
      }
    }
    return false;
  }
}
