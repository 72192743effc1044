/*
 * Binds a RelativeLayout root holding a ticket entry form and exposes its children as final
 * fields: two buttons, two TextInputEditText inputs, a separator text and an instructions text.
 * inflate creates the root from fragment_ticket_verify, optionally adds it to a parent, and then
 * calls bind. bind checks six ids in a fixed order and builds the binding only when every one is
 * found. Otherwise it throws a NullPointerException naming the first id that was missing.
 */
package melnotro.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import cz.pelvalin.fortuna.pl.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TicketVerifyBinding implements ViewBinding {
    public final Button buttonScan;
    public final Button buttonVerify;
    /**
     * dash is a plain TextView, not an input; the two TextInputEditText fields after it are the
     * binding's only editable views.
     */
    public final TextView dash;
    public final TextInputEditText editTextCode;
    public final TextInputEditText editTextNumber;
    public final TextView textViewInstructions;
    public final RelativeLayout rootView;

    /**
     * The two Buttons share a type, as do the two TextInputEditTexts. bind must keep scan before
     * verify and code before number, or the fields receive each other's views without any compile
     * error.
     */
    public TicketVerifyBinding(RelativeLayout relativeLayout, Button button, Button button2, TextView textView, TextInputEditText textInputEditText, TextInputEditText textInputEditText2, TextView textView2) {
        this.rootView = relativeLayout;
        this.buttonScan = button;
        this.buttonVerify = button2;
        this.dash = textView;
        this.editTextCode = textInputEditText;
        this.editTextNumber = textInputEditText2;
        this.textViewInstructions = textView2;
    }

    public static TicketVerifyBinding bind(View view) {
        // Lookups follow button_scan, button_verify, dash, editText_code, editText_number,
        // textView_instructions. A missing editText_number, for example, leaves i at that id after
        // four successful lookups.
        int i = R.id.button_scan;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.button_scan);
        if (button != null) {
            i = R.id.button_verify;
            Button button2 = (Button) ViewBindings.findChildViewById(view, R.id.button_verify);
            if (button2 != null) {
                i = R.id.dash;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.dash);
                if (textView != null) {
                    i = R.id.editText_code;
                    TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.editText_code);
                    if (textInputEditText != null) {
                        i = R.id.editText_number;
                        TextInputEditText textInputEditText2 = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.editText_number);
                        if (textInputEditText2 != null) {
                            i = R.id.textView_instructions;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.textView_instructions);
                            if (textView2 != null) {
                                // The root is cast rather than looked up, so bind must be given
                                // the RelativeLayout root; any other type throws
                                // ClassCastException.
                                return new TicketVerifyBinding((RelativeLayout) view, button, button2, textView, textInputEditText, textInputEditText2, textView2);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates with attachToRoot false and adds the view itself only when z is true; viewGroup
     * must then be non-null, while bind runs after any add, so a missing child is reported once
     * the view is already attached.
     */
    public static TicketVerifyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_ticket_verify, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
