/*
 * Wraps a dialog layout whose root is a LinearLayout, exposing two buttons, two text views and a
 * state image as final fields. bind looks up those five child IDs in a fixed order. It either
 * builds the binding or throws a NullPointerException naming the first ID it could not find.
 * getRoot returns the LinearLayout.
 */
package melnotro.viewbinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.fortuna.pl.R;

public final class BetStateDialogBinding implements ViewBinding {
    public final Button closeButton;
    public final TextView info2TextView;
    public final TextView infoTextView;
    public final LinearLayout rootView;
    public final Button mybetsButton;
    public final ImageView stateSymbolImageView;

    /**
     * Stores references only and performs no checks, so fields are guaranteed non-null only for
     * instances made by bind.
     */
    public BetStateDialogBinding(LinearLayout rootView, Button closeButton, TextView info2TextView, TextView infoTextView, Button mybetsButton, ImageView stateSymbolImageView) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.info2TextView = info2TextView;
        this.infoTextView = infoTextView;
        this.mybetsButton = mybetsButton;
        this.stateSymbolImageView = stateSymbolImageView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * id is reassigned before each lookup, so when a lookup returns null and control drops to the
     * throw, the message names that view. Lookups after the first missing one are skipped. The
     * root is cast to LinearLayout only at the return, after all five children have been found, so
     * a root of another class fails there with ClassCastException.
     */
    public static BetStateDialogBinding bind(View rootView) {
        int id = R.id.close_button;
        Button button = (Button) ViewBindings.findChildViewById(rootView, R.id.close_button);
        if (button != null) {
            id = R.id.info2_textview;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.info2_textview);
            if (textView != null) {
                id = R.id.info_textView;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.info_textView);
                if (textView2 != null) {
                    id = R.id.mybets_button;
                    Button button2 = (Button) ViewBindings.findChildViewById(rootView, R.id.mybets_button);
                    if (button2 != null) {
                        id = R.id.state_symbol_imageview;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.state_symbol_imageview);
                        if (imageView != null) {
                            return new BetStateDialogBinding((LinearLayout) rootView, button, textView, textView2, button2, imageView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
