/*
 * Binds the casino installation layout's root to its six required children. bind resolves each id
 * in turn and stops at the first missing one. It then passes the found views, cast to their field
 * types, to the private constructor, and casts the root to LinearLayout for getRoot.
 */
package melnotro.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.fortuna.pl.R;

/**
 * Views of the fragment_vegas_installation layout: the texts of the casino app's installation instructions and its
 * download button.
 */
public final class FragmentVegasInstallationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final TextView instructionsText;

    @NonNull
    public final FrameLayout downloadLayout;

    @NonNull
    public final TextView downloadButton;

    @NonNull
    public final TextView versionText;

    @NonNull
    public final TextView footerText;

    private FragmentVegasInstallationBinding(@NonNull LinearLayout rootView, @NonNull TextView headerText, @NonNull TextView instructionsText, @NonNull FrameLayout downloadLayout, @NonNull TextView downloadButton, @NonNull TextView versionText, @NonNull TextView footerText) {
        this.rootView = rootView;
        this.headerText = headerText;
        this.instructionsText = instructionsText;
        this.downloadLayout = downloadLayout;
        this.downloadButton = downloadButton;
        this.versionText = versionText;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVegasInstallationBinding bind(@NonNull View rootView) {
        // The order of these ids fixes the indices the constructor call below reads: headerText is
        // views[0] and footerText is views[5]. Reordering one list without the other swaps views
        // or fails a cast.
        int[] ids = {R.id.headerText, R.id.instructionsText, R.id.downloadLayout, R.id.downloadButton, R.id.versionText, R.id.footerText};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // Ids are checked in array order, so when several views are absent only the first,
            // e.g. headerText before footerText, is named in the exception.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        return new FragmentVegasInstallationBinding((LinearLayout) rootView, (TextView) views[0], (TextView) views[1], (FrameLayout) views[2], (TextView) views[3], (TextView) views[4], (TextView) views[5]);
    }
}
