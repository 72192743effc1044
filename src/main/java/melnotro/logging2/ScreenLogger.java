package melnotro.logging2;

import android.app.Activity;

/**
 * Two callbacks, logBarodeScreen and logPinScreen, each receiving the Activity shown.
 */
public interface ScreenLogger {
    void logBarodeScreen(Activity activity);

    void logPinScreen(Activity activity);
}
