/*
 * Resolves the children of a LinearLayout root once, so callers read fields instead of repeating
 * id lookups. bind looks up a nested barcode layout, a button and a text view in that order,
 * passing the barcode view to BarcodeBinding.bind. The first view it does not find stops the chain
 * with a NullPointerException that names that view's id. getRoot returns the same view bind was
 * given.
 */
package melnotro.viewbinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cz.pelvalin.fortuna.pl.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BarcodeSnapshotBinding implements ViewBinding {
    public final BarcodeBinding barcodeLayout;
    /**
     * bind passes the root LinearLayout for both contentLayout and rootView, so the two fields
     * hold one object.
     */
    public final LinearLayout contentLayout;
    public final LinearLayout rootView;
    public final Button snapshotButton;
    public final TextView snapshotText;

    public BarcodeSnapshotBinding(LinearLayout linearLayout, BarcodeBinding barcodeBinding, LinearLayout linearLayout2, Button button, TextView textView) {
        this.rootView = linearLayout;
        this.barcodeLayout = barcodeBinding;
        this.contentLayout = linearLayout2;
        this.snapshotButton = button;
        this.snapshotText = textView;
    }

    public static BarcodeSnapshotBinding bind(View view) {
        // i is set before each lookup, so the throw names the id that failed; a missing
        // snapshot_text, for instance, gives a message ending in id/snapshot_text.
        int i = R.id.barcode_layout;
        View barcodeView = ViewBindings.findChildViewById(view, R.id.barcode_layout);
        if (barcodeView != null) {
            BarcodeBinding barcodeBinding = BarcodeBinding.bind(barcodeView);
            // The cast throws ClassCastException if bind is given a root that is not a
            // LinearLayout.
            LinearLayout linearLayout = (LinearLayout) view;
            i = R.id.snapshot_button;
            Button button = (Button) ViewBindings.findChildViewById(view, R.id.snapshot_button);
            if (button != null) {
                i = R.id.snapshot_text;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.snapshot_text);
                if (textView != null) {
                    return new BarcodeSnapshotBinding(linearLayout, barcodeBinding, linearLayout, button, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
