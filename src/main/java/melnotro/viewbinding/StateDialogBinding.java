/*
 * Binds a dialog rooted at a LinearLayout, using the same five child IDs, types and lookup order
 * as BetStateDialogBinding but as a separate class. bind either returns a binding holding all five
 * views or throws a NullPointerException naming the first absent ID. getRoot returns the
 * LinearLayout.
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

public final class StateDialogBinding implements ViewBinding {
    public final Button closeButton;
    public final TextView info2TextView;
    public final TextView infoTextView;
    public final LinearLayout rootView;
    public final Button mybetsButton;
    public final ImageView stateSymbolImageView;

    /**
     * No argument is checked, so only instances returned by bind are guaranteed to have all fields
     * non-null.
     */
    public StateDialogBinding(LinearLayout rootView, Button closeButton, TextView info2TextView, TextView infoTextView, Button mybetsButton, ImageView stateSymbolImageView) {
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
     * Each lookup records its ID in id first. If, say, info_textView is missing, close_button and
     * info2_textview are found and id becomes info_textView. The method then throws without
     * looking up mybets_button or the state image. The LinearLayout cast occurs only at the
     * return.
     */
    public static StateDialogBinding bind(View rootView) {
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
                            return new StateDialogBinding((LinearLayout) rootView, button, textView, textView2, button2, imageView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
