/*
 * Binds the progress and result layout, a ConstraintLayout with a title, description, icon,
 * loading bar and deposit-again button. inflate loads the layout without attaching it, adds it to
 * the parent when asked, then passes it to bind. bind finds each child by ID and builds the
 * binding, or throws with the resource name of the missing view if any lookup fails.
 */
package app.deposit.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import app.drawables.Ids;
import app.drawables.LayoutRes;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProgressBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Button depositAgain;
    @NonNull
    public final TextView description;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ContentLoadingProgressBar progress;
    @NonNull
    public final TextView title;
    private ProgressBinding(@NonNull ConstraintLayout rootView, @NonNull Button depositAgain,
                           @NonNull TextView description, @NonNull ImageView icon,
                           @NonNull ContentLoadingProgressBar progress, @NonNull TextView title) {
        this.rootView = rootView;
        this.depositAgain = depositAgain;
        this.description = description;
        this.icon = icon;
        this.progress = progress;
        this.title = title;
    }
    @NonNull
    public static ProgressBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order below and stop at the first null, and id then names that view;
        // for a layout lacking only icon, the exception reports the icon ID even though progress
        // and title were never searched.
        missingId: {
            id = Ids.deposit_again;
            Button depositAgain = ViewBindings.findChildViewById(rootView, id);
            if (depositAgain == null) {
                break missingId;
            }
            id = Ids.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }
            id = Ids.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = Ids.progress;
            ContentLoadingProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }
            id = Ids.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // The root cast assumes that the inflated layout's top element is a ConstraintLayout.
            return new ProgressBinding((ConstraintLayout) rootView, depositAgain, description,
                icon, progress, title);
        }
        // Reached only after a break from the labelled block, because a full match always returns
        // earlier.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    @NonNull
    public static ProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    @NonNull
    public static ProgressBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToRoot) {
        // Passing parent with false lets the parent supply layout params without adding the view
        // twice when attachToRoot also calls addView.
        View root = inflater.inflate(LayoutRes.fragment_progress, parent, false);
        if (attachToRoot) parent.addView(root);
        return bind(root);
    }
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout that bind cast and stored.
        return rootView;
    }
}
