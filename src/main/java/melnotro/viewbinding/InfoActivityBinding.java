/*
 * Gives typed access to a LinearLayout root with a Button, an info TextView and a Toolbar. bind
 * finds the three children by id in that order and throws at the first absent one. It casts the
 * root only after all three are found, and both inflate overloads build activity_info and pass the
 * result to bind.
 */
package melnotro.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import cz.pelvalin.fortuna.pl.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InfoActivityBinding implements ViewBinding {
    @NonNull
    public final Button button;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    public InfoActivityBinding(@NonNull LinearLayout linearLayout, @NonNull Button button, @NonNull TextView textView, @NonNull Toolbar toolbar) {
        this.rootView = linearLayout;
        this.button = button;
        this.infoText = textView;
        this.toolbar = toolbar;
    }

    @NonNull
    public static InfoActivityBinding bind(@NonNull View view) {
        // i follows the current lookup so the exception names the missing id; if only toolbar is
        // absent, the message ends with the full toolbar resource name.
        int i = R.id.button;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.button);
        if (button != null) {
            i = R.id.info_textView;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.info_textView);
            if (textView != null) {
                i = R.id.toolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                if (toolbar != null) {
                    return new InfoActivityBinding((LinearLayout) view, button, textView, toolbar);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static InfoActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with no parent and no attach, so the returned root is detached and gets no
        // layout params generated from a parent.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static InfoActivityBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Attach is always false in the inflater call; when z is true the view is added to
        // viewGroup afterwards, before binding.
        View inflate = layoutInflater.inflate(R.layout.activity_info, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
