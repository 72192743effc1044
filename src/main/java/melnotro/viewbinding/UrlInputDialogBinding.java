/*
 * Binds a LinearLayout dialog layout holding a URL EditText, two Spinners and two
 * MaterialCheckBoxes. The one-argument inflate delegates to the three-argument one, which inflates
 * the layout unattached, optionally adds it to the parent, and calls bind. bind requires all five
 * ids in a fixed order and throws naming the first absent one. Otherwise it returns the binding
 * with the cast root.
 */
package melnotro.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;

import cz.pelvalin.fortuna.pl.R;

public final class UrlInputDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EditText urlEditText;

    @NonNull
    public final Spinner apiSpinner;

    @NonNull
    public final Spinner urlSpinner;

    @NonNull
    public final MaterialCheckBox tutorialSkipCheckBox;

    @NonNull
    public final MaterialCheckBox useNewDesignCheckBox;

    public UrlInputDialogBinding(@NonNull LinearLayout rootView, @NonNull EditText urlEditText,
            @NonNull Spinner apiSpinner, @NonNull Spinner urlSpinner,
            @NonNull MaterialCheckBox tutorialSkipCheckBox,
            @NonNull MaterialCheckBox useNewDesignCheckBox) {
        this.rootView = rootView;
        this.urlEditText = urlEditText;
        this.apiSpinner = apiSpinner;
        this.urlSpinner = urlSpinner;
        this.tutorialSkipCheckBox = tutorialSkipCheckBox;
        this.useNewDesignCheckBox = useNewDesignCheckBox;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UrlInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no layout params are generated for the inflated root, so its layout_
        // attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UrlInputDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind receives the LinearLayout itself. When attachToParent is
        // true, the parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.dialog_url_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UrlInputDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId : {
            // The checks run in the order editText_url, spinner_api, spinner_url, tutorial_skip,
            // use_new_design. That order decides which id is reported when several are absent.
            id = R.id.editText_url;
            EditText editTextUrl = ViewBindings.findChildViewById(rootView, id);
            if (editTextUrl == null) {
                break missingId;
            }

            id = R.id.spinner_api;
            // apiSpinner is filled from spinner_api, and urlSpinner from spinner_url below.
            Spinner spinnerApi = ViewBindings.findChildViewById(rootView, id);
            if (spinnerApi == null) {
                break missingId;
            }

            id = R.id.spinner_url;
            Spinner spinnerUrl = ViewBindings.findChildViewById(rootView, id);
            if (spinnerUrl == null) {
                break missingId;
            }

            id = R.id.tutorial_skip;
            MaterialCheckBox tutorialSkip = ViewBindings.findChildViewById(rootView, id);
            if (tutorialSkip == null) {
                break missingId;
            }

            id = R.id.use_new_design;
            MaterialCheckBox useNewDesign = ViewBindings.findChildViewById(rootView, id);
            if (useNewDesign == null) {
                break missingId;
            }

            // The LinearLayout cast happens only after all five children are found.
            return new UrlInputDialogBinding((LinearLayout) rootView, editTextUrl, spinnerApi, spinnerUrl, tutorialSkip, useNewDesign);
        }
        // For example, if the EditText and both spinners exist but tutorial_skip does not, id
        // equals R.id.tutorial_skip and that name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
