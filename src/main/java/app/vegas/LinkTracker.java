/*
 * Handles an incoming link Uri and opens a destination key with a Bundle of arguments.
 */
package app.vegas;

import android.net.Uri;
import android.os.Bundle;

public interface LinkTracker {

    void handleLink(Uri linkData);

    void openWithArguments(String destinationKey, Bundle bundle);
}
