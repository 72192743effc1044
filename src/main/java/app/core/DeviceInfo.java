/*
 * Supplies device and app identity values as static methods: Android fields read from
 * android.os.Build, a fixed version name and build number, a build label and a random hyphen-free
 * id. Both version parsers split on whitespace, drop trailing empty parts as Kotlin's split helper
 * does, then use the first part.
 */
package app.core;

import android.os.Build;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.UUID;

public final class DeviceInfo {
  public static final DeviceInfo INSTANCE = new DeviceInfo();
  /** Sent in the network client's headers; null until a device id is known. */
  public static String deviceId;

  private DeviceInfo() {
  }

  public static String getAndroidRelease() {
    return Build.VERSION.RELEASE;
  }

  public static int getAppBuildNumber() {
    return 20268;
  }

  public static String getBuildLabel() {
    String upperCase = "pl".toUpperCase(Locale.ROOT);
    Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
    // Splits on runs of whitespace; with no whitespace the list holds just "3.41.3".
    List<String> split = new Regex("\\s+").split("3.41.3", 0);
    // Drop trailing empty parts
    List<String> trimmed = CollectionsKt.emptyList();
    if (!split.isEmpty()) {
      ListIterator<String> iterator = split.listIterator(split.size());
      while (iterator.hasPrevious()) {
        if (iterator.previous().length() != 0) {
          // After previous(), nextIndex() is the index of the element just returned, so take keeps
          // everything up to the last non-empty part; for ["a", "", ""] it finds "a" at index 0
          // and keeps one element.
          trimmed = CollectionsKt.take(split, iterator.nextIndex() + 1);
          break;
        }
      }
    }
    // Gives "PL 3.41.3".
    return upperCase + ' ' + trimmed.toArray(new String[0])[0];
  }

  public static String getBuildTags() {
    String str = Build.TAGS;
    Intrinsics.checkNotNullExpressionValue(str, "TAGS");
    return str;
  }

  public static String getDeviceModel() {
    return Build.BRAND + ' ' + Build.MODEL;
  }

  public static String getManufacturer() {
    String str = Build.MANUFACTURER;
    Intrinsics.checkNotNullExpressionValue(str, "MANUFACTURER");
    return str;
  }

  public static String getRandomId() {
    String uuid = UUID.randomUUID().toString();
    Intrinsics.checkNotNullExpressionValue(uuid, "toString(...)");
    // The 36-character UUID string loses its four hyphens, leaving 32 hex digits.
    return StringsKt.replace(uuid, "-", "", false);
  }

  public static String getSdkVersion() {
    return String.valueOf(Build.VERSION.SDK_INT);
  }

  public static String getVersionName() {
    return "3.41.3";
  }

  public static String getNumericVersion() {
    String versionName = getVersionName();
    List<String> split = new Regex("\\s+").split(versionName, 0);
    // Drop trailing empty parts
    List<String> trimmed = CollectionsKt.emptyList();
    if (!split.isEmpty()) {
      ListIterator<String> iterator = split.listIterator(split.size());
      while (iterator.hasPrevious()) {
        if (iterator.previous().length() != 0) {
          trimmed = CollectionsKt.take(split, iterator.nextIndex() + 1);
          break;
        }
      }
    }
    String[] parts = trimmed.toArray(new String[0]);
    // Only a dotted run of digits passes: "3.41.3" is returned as is, while a first part such as
    // "3.41-beta" yields null.
    if (parts.length != 0 && new Regex("^\\d+(\\.\\d+)*$").matches(parts[0])) {
      return parts[0];
    } else {
      return null;
    }
  }
}
