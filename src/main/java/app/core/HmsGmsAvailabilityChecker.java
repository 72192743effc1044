/*
 * Implements ServiceAvailabilityChecker by asking the Google Play services and Huawei Mobile
 * Services availability APIs about the stored context. A service counts as available only when its
 * API returns 0, which both libraries use for success.
 */
package app.core;

import android.content.Context;

import com.huawei.hms.api.HuaweiApiAvailability;

import kotlin.jvm.internal.Intrinsics;

public final class HmsGmsAvailabilityChecker implements ServiceAvailabilityChecker {
    public final Context context;

    public HmsGmsAvailabilityChecker(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public boolean isGoogleServicesAvailable() {
        return com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this.context) == 0;
    }

    public boolean isHuaweiServicesAvailable() {
        HuaweiApiAvailability huaweiApiAvailability = HuaweiApiAvailability.getInstance();
        return huaweiApiAvailability.isHuaweiMobileServicesAvailable(this.context) == 0;
    }
}
