/*
 * Picks how random generators are created based on the platform SDK level. At level 34 or above,
 * or when the level cannot be found, it returns a ThreadLocalRandomProvider; otherwise it uses
 * RandomProvider's own choice. The level is looked up once, when SdkVersionHolder is first used.
 */
package melnotro.random;

import app.random.ThreadLocalRandomProvider;
import melnotro.platform.RandomProvider;

import kotlin.random.Random;

public class SdkAwareRandom extends RandomProvider {
    // An unknown SDK version counts as new enough.
    private final boolean isSdkAtLeast(int requiredVersion) {
        Integer sdkVersion = SdkVersionHolder.sdkVersion;
        return sdkVersion == null || sdkVersion >= requiredVersion;
    }

    @Override
    public Random createRandom() {
        // For example, SDK_INT 33 fails the check and falls back to super.createRandom(), while 34
        // or an unknown level passes.
        if (isSdkAtLeast(34)) {
            return new ThreadLocalRandomProvider();
        }
        return super.createRandom();
    }

    public static final class SdkVersionHolder {
        public static final SdkVersionHolder INSTANCE = new SdkVersionHolder();

        public static final Integer sdkVersion;

        // Reads Build.VERSION.SDK_INT reflectively; null when unavailable or not positive.
        static {
            Integer num;

            try {
                // Reflection lets this class load where android.os.Build is absent; Class.forName
                // then throws, and the catch sets the level to null.
                Object sdkInt = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                num = sdkInt instanceof Integer ? (Integer) sdkInt : null;
            } catch (Throwable th) {
                num = null;
            }
            sdkVersion = num != null && num.intValue() > 0 ? num : null;
        }
    }
}
