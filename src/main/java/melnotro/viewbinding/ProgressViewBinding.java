/*
 * Binds an already-inflated RelativeLayout holding a progress TextView and a ProgressBar. bind
 * checks progress_textview then progressbar and throws naming the first one absent; otherwise it
 * returns the binding.
 */
package melnotro.viewbinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.fortuna.pl.R;

public final class ProgressViewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView progressText;

    @NonNull
    public final ProgressBar progressBar;

    public ProgressViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView progressText,
            @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.progressText = progressText;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * No inflate is offered, so rootView must come from a layout inflated elsewhere and must
     * contain both ids.
     */
    @NonNull
    public static ProgressViewBinding bind(@NonNull View rootView) {
        int id;
        missingId : {
            id = R.id.progress_textview;
            TextView progressTextview = ViewBindings.findChildViewById(rootView, id);
            if (progressTextview == null) {
                break missingId;
            }

            // Reached only when progress_textview was found, so a failure here reports
            // progressbar.
            id = R.id.progressbar;
            ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
            if (progressbar == null) {
                break missingId;
            }

            // The RelativeLayout cast runs last, after both lookups pass.
            return new ProgressViewBinding((RelativeLayout) rootView, progressTextview, progressbar);
        }
        // id is the failed lookup's id, converted to its package:type/entry resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
