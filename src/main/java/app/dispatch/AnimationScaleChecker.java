/*
 * Reports whether the system window animation scale is zero by reading that global setting through
 * a content resolver. isAnimationDisabled gets the value via getAnimationScale and getGlobalFloat,
 * then tests it with isZero. Any exception while reading, such as a missing setting, yields false.
 */
package app.dispatch;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

public final class AnimationScaleChecker {
    /**
     * The class keeps no state, so this one shared instance serves every caller.
     */
    public static final AnimationScaleChecker INSTANCE = new AnimationScaleChecker();

    public final float getAnimationScale(ContentResolver contentResolver) throws Settings.SettingNotFoundException {
        return getGlobalFloat(contentResolver, "window_animation_scale", "window_animation_scale");
    }

    // Only the first name is read
    public final float getGlobalFloat(ContentResolver contentResolver, String name, String altName) throws Settings.SettingNotFoundException {
        // Settings.Global.getFloat throws SettingNotFoundException when the setting is absent or
        // is not a float.
        return Settings.Global.getFloat(contentResolver, name);
    }

    public final boolean isAnimationDisabled(Context context) {
        boolean disabled = false;
        ContentResolver contentResolver = context.getContentResolver();
        // On any failure, disabled stays false, so animations count as enabled.
        try {
            if (isZero(getAnimationScale(contentResolver))) {
                disabled = true;
            }
        } catch (Exception unused) {
        }
        return disabled;
    }

    public final boolean isZero(float f) {
        // Math.abs maps -0.0f to 0.0f, which Float.compare would otherwise rank below 0.0f. A
        // scale of 0.0001f is not zero.
        return Float.compare(Math.abs(f), 0.0f) == 0;
    }
}
