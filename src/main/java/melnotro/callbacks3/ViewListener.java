/*
 * Callback passing a child View when it is shown or hidden, or passing an IBinder window token.
 */
package melnotro.callbacks3;

import android.os.IBinder;
import android.view.View;

public interface ViewListener {
    void onViewShown(View child);
    void onWindowTokenChanged(IBinder token);
    void onViewHidden(View child);
}
