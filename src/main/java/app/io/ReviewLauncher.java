/*
 * Contract for starting a store review from an activity; InAppReviewLauncher implements it.
 */
package app.io;

import android.app.Activity;

public interface ReviewLauncher {
    void launchReview(Activity activity);
}
