/*
 * Binds a layout whose root is itself a ContentLoadingProgressBar, so there are no child lookups.
 */
package melnotro.viewbinding;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

public final class ProgressBarBinding implements ViewBinding {
    public final ContentLoadingProgressBar rootView;

    public ProgressBarBinding(ContentLoadingProgressBar rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ContentLoadingProgressBar getRoot() {
        return this.rootView;
    }

    /**
     * Fails with NullPointerException for a null root, and with ClassCastException when the root
     * is not a ContentLoadingProgressBar.
     */
    public static ProgressBarBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ProgressBarBinding((ContentLoadingProgressBar) rootView);
    }
}
