/*
 * Binds the PIN-entry layout, a ConstraintLayout holding code and PIN text fields with their input
 * layouts, deposit and go-to-barcode buttons, texts and a guideline. inflate loads the layout and
 * hands its root to bind. bind looks up each required child by ID and either returns a binding
 * holding all of them or throws, naming the first ID it could not find. Callers read the public
 * final fields directly, and getRoot returns the layout to give to the host.
 */
package app.deposit.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.drawables.Ids;
import app.drawables.LayoutRes;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every view field is non-null once constructed, because bind only calls the constructor after
 * each lookup has succeeded.
 */
public final class PinEntryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextInputEditText code;
    @NonNull
    public final TextInputLayout codeLayout;
    @NonNull
    public final TextView dash;
    @NonNull
    public final Button deposit;
    @NonNull
    public final TextView description;
    @NonNull
    public final Button goBarcode;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final TextInputEditText pin;
    @NonNull
    public final TextInputLayout pinLayout;
    @NonNull
    public final TextView title;
    private PinEntryBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputEditText code,
                           @NonNull TextInputLayout codeLayout, @NonNull TextView dash,
                           @NonNull Button deposit, @NonNull TextView description,
                           @NonNull Button goBarcode, @NonNull Guideline guideline,
                           @NonNull TextInputEditText pin, @NonNull TextInputLayout pinLayout,
                           @NonNull TextView title) {
        this.rootView = rootView;
        this.code = code;
        this.codeLayout = codeLayout;
        this.dash = dash;
        this.deposit = deposit;
        this.description = description;
        this.goBarcode = goBarcode;
        this.guideline = guideline;
        this.pin = pin;
        this.pinLayout = pinLayout;
        this.title = title;
    }
    @NonNull
    public static PinEntryBinding bind(@NonNull View rootView) {
        // id is declared outside the labelled block so that, after a break, it still holds the ID
        // of the lookup that failed and can be turned into a resource name for the message.
        int id;
        // Lookups run in field order, and the first missing view breaks out of the block, so later
        // IDs are never checked; for example, if code is found but code_layout is absent, id
        // equals Ids.code_layout when the block exits.
        missingId: {
            id = Ids.code;
            TextInputEditText code = ViewBindings.findChildViewById(rootView, id);
            if (code == null) {
                break missingId;
            }
            id = Ids.code_layout;
            TextInputLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
            if (codeLayout == null) {
                break missingId;
            }
            id = Ids.dash;
            TextView dash = ViewBindings.findChildViewById(rootView, id);
            if (dash == null) {
                break missingId;
            }
            id = Ids.deposit;
            Button deposit = ViewBindings.findChildViewById(rootView, id);
            if (deposit == null) {
                break missingId;
            }
            id = Ids.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }
            id = Ids.go_barcode;
            Button goBarcode = ViewBindings.findChildViewById(rootView, id);
            if (goBarcode == null) {
                break missingId;
            }
            id = Ids.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }
            id = Ids.pin;
            TextInputEditText pin = ViewBindings.findChildViewById(rootView, id);
            if (pin == null) {
                break missingId;
            }
            id = Ids.pin_layout;
            TextInputLayout pinLayout = ViewBindings.findChildViewById(rootView, id);
            if (pinLayout == null) {
                break missingId;
            }
            id = Ids.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // Reaching this return means every lookup above succeeded; the cast assumes the root
            // is a ConstraintLayout and throws ClassCastException otherwise.
            return new PinEntryBinding((ConstraintLayout) rootView, code, codeLayout, dash,
                deposit, description, goBarcode, guideline, pin, pinLayout, title);
        }
        // getResourceName gives the full package:type/entry name of the failed ID for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    @NonNull
    public static PinEntryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    @NonNull
    public static PinEntryBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToRoot) {
        // Inflation never attaches directly; when attachToRoot is true the root is added
        // afterwards, so parent must then be non-null.
        View root = inflater.inflate(LayoutRes.fragment_pin, parent, false);
        if (attachToRoot) parent.addView(root);
        return bind(root);
    }
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
