/*
 * Holds app version data read with Gson, where the JSON key supportedOsVersion fills a string
 * field, and decides whether the installed app needs an update. isUpdate and isMandatoryUpdate
 * take the device's numeric version from DeviceInfo and compare it through
 * Companion.compareVersions with actualVersion or lastMandatoryVersion. An update also requires
 * the device API level to be at least the supported OS version. Without a numeric app version
 * neither reports an update.
 */
package cz.pelvalin.fortuna.model;

import android.os.Build;

import com.google.gson.annotations.SerializedName;

import app.core.DeviceInfo;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlin.text.Regex;

public final class VersionInfo {
    public static final Companion Companion = new Companion(null);
    public static final int $stable = 0;
    private final String actualVersion;
    private final String description;
    private final String lastMandatoryVersion;
    private final Integer rollOutPercentage;
    /**
     * Stored raw; getSupportedOsVersion parses it and yields null when it is not an integer.
     */
    @SerializedName("supportedOsVersion")
    private final String supportedOsVersionString;
    private final String url;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Null, empty or unparsable parts give 0, including values too large for an int; e.g.
         * "1.3b" splits into 1 and 0 and so compares equal to "1.0".
         */
        private final int fromString(String part) {
            if (part == null || part.length() == 0) {
                return 0;
            }
            try {
                return Integer.parseInt(part);
            } catch (NumberFormatException unused) {
                return 0;
            }
        }

        /**
         * Compares dot-separated versions numerically part by part and returns -1, 0 or 1 at the
         * first differing part. E.g. "1.10" against "1.9": 1 equals 1, then 10 > 9 gives 1; "2.1"
         * against "2.1.0" gives 0.
         */
        public final int compareVersions(String left, String right) {
            Intrinsics.checkNotNullParameter(left, "left");
            Intrinsics.checkNotNullParameter(right, "right");
            String[] leftParts = new Regex("\\.").split(left, 0).toArray(new String[0]);
            String[] rightParts = new Regex("\\.").split(right, 0).toArray(new String[0]);
            int max = Math.max(leftParts.length, rightParts.length);
            // Missing or non-numeric parts count as 0
            for (int i = 0; i < max; i++) {
                String rightPart = null;
                int leftValue = fromString(i < leftParts.length ? leftParts[i] : null);
                if (i < rightParts.length) {
                    rightPart = rightParts[i];
                }
                int rightValue = fromString(rightPart);
                if (leftValue != rightValue) {
                    return leftValue < rightValue ? -1 : 1;
                }
            }
            return 0;
        }

        /**
         * True only when the app version is strictly lower than the server version and SDK_INT
         * reaches supportedOsVersion; a null OS requirement counts as 0 and never blocks. E.g. app
         * "5.2", server "5.10", required 26 on API 24: the version is older, but the result is
         * false.
         */
        public final boolean isUpdate(String applicationVersion, String serverVersion, Integer supportedOsVersion) {
            Intrinsics.checkNotNullParameter(applicationVersion, "applicationVersion");
            Intrinsics.checkNotNullParameter(serverVersion, "serverVersion");
            return compareVersions(applicationVersion, serverVersion) < 0 && Build.VERSION.SDK_INT >= (supportedOsVersion != null ? supportedOsVersion.intValue() : 0);
        }
    }

    public VersionInfo(String actualVersion, String lastMandatoryVersion, String url, String description, String supportedOsVersionString, Integer rollOutPercentage) {
        Intrinsics.checkNotNullParameter(actualVersion, "actualVersion");
        Intrinsics.checkNotNullParameter(lastMandatoryVersion, "lastMandatoryVersion");
        this.actualVersion = actualVersion;
        this.lastMandatoryVersion = lastMandatoryVersion;
        this.url = url;
        this.description = description;
        this.supportedOsVersionString = supportedOsVersionString;
        this.rollOutPercentage = rollOutPercentage;
    }

    public final String getActualVersion() {
        return this.actualVersion;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getLastMandatoryVersion() {
        return this.lastMandatoryVersion;
    }

    public final Integer getRollOutPercentage() {
        return this.rollOutPercentage;
    }

    /**
     * A missing or non-integer string gives null, which isUpdate treats as no OS limit.
     */
    public final Integer getSupportedOsVersion() {
        String supportedOsVersionString = this.supportedOsVersionString;
        if (supportedOsVersionString != null) {
            return StringsKt.toIntOrNull(supportedOsVersionString);
        }
        return null;
    }

    public final String getSupportedOsVersionString() {
        return this.supportedOsVersionString;
    }

    public final String getUrl() {
        return this.url;
    }

    /**
     * Same check as isUpdate, but against lastMandatoryVersion instead of actualVersion.
     */
    public final boolean isMandatoryUpdate() {
        String numericVersion = DeviceInfo.INSTANCE.getNumericVersion();
        return numericVersion != null && Companion.isUpdate(numericVersion, this.lastMandatoryVersion, getSupportedOsVersion());
    }

    public final boolean isUpdate() {
        String numericVersion = DeviceInfo.INSTANCE.getNumericVersion();
        return numericVersion != null && Companion.isUpdate(numericVersion, this.actualVersion, getSupportedOsVersion());
    }
}
