/*
 * Declares one callback that starts something from an Android Context.
 */
package melnotro.dialog3;

import android.content.Context;

public interface ContextLauncher {
    void launch(Context ctx);
}
