/*
 * Binds a RelativeLayout-rooted layout made of a message TextView and a ProgressBar, and exposes
 * both with the root. Either inflate overload builds the layout and passes it to bind. bind finds
 * both children by id or throws naming the first missing one.
 */
package melnotro.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.exponea.sdk.R;

public final class DialogProgressBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final ProgressBar progressBar;

    public DialogProgressBinding(@NonNull RelativeLayout rootView, @NonNull TextView messageText,
            @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.messageText = messageText;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent and false means no parent supplies layout params, so layout_
        // attributes on the inflated root are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout comes from the fully qualified R class, which this inflate keeps separate
        // from the imported R.
        View root = inflater.inflate(cz.pelvalin.fortuna.pl.R.layout.dialog_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogProgressBinding bind(@NonNull View rootView) {
        int id;
        missingId : {
            // This id comes from the imported R class, while progress_bar below comes from the
            // fully qualified one. Both must exist under rootView for bind to succeed.
            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = cz.pelvalin.fortuna.pl.R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The RelativeLayout cast happens only after both lookups pass, so a root of another
            // type with both children present throws ClassCastException here.
            return new DialogProgressBinding((RelativeLayout) rootView, message, progressBar);
        }
        // id holds whichever of the two lookups returned null first; message is checked before
        // progress_bar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
