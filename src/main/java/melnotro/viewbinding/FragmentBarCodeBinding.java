/*
 * Holds typed references to the views of the fragment_bar_code layout: a LinearLayout root, a
 * nested barcode layout wrapped in its own BarcodeBinding, a logo image and two text views.
 * inflate creates the layout without attaching it, adds it to the parent only when asked, then
 * passes it to bind. bind looks up each child by id and builds the binding only when every one is
 * found; otherwise it throws, naming the first id that is missing.
 */
package melnotro.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import melnotro.viewbinding.BarcodeBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.fortuna.pl.R;

/**
 * Views of the fragment_bar_code layout.
 */
public final class FragmentBarCodeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BarcodeBinding barcodeLayout;

    @NonNull
    public final ImageView imgLogo;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final TextView numberText;

    private FragmentBarCodeBinding(@NonNull LinearLayout rootView, @NonNull BarcodeBinding barcodeLayout, @NonNull ImageView imgLogo, @NonNull TextView infoText, @NonNull TextView numberText) {
        this.rootView = rootView;
        this.barcodeLayout = barcodeLayout;
        this.imgLogo = imgLogo;
        this.infoText = infoText;
        this.numberText = numberText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBarCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the layout params written on the XML
        // root are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBarCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added afterwards so the parent's layout params
        // still reach the root. When attachToParent is true, parent must not be null, because
        // addView is called on it.
        View root = inflater.inflate(R.layout.fragment_bar_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBarCodeBinding bind(@NonNull View rootView) {
        int id;
        // id is set before every lookup, so on breaking out of this block it names the view that
        // was not found. For example, a layout lacking info_text fails with info_text's resource
        // name, even though barcode_layout and img_logo were found.
        missingId: {
            id = R.id.barcode_layout;
            View barcodeLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (barcodeLayoutView == null) {
                break missingId;
            }
            BarcodeBinding barcodeLayout = BarcodeBinding.bind(barcodeLayoutView);
            id = R.id.img_logo;
            ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
            if (imgLogo == null) {
                break missingId;
            }
            id = R.id.info_text;
            TextView infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }
            id = R.id.number_text;
            TextView numberText = ViewBindings.findChildViewById(rootView, id);
            if (numberText == null) {
                break missingId;
            }
            // The cast requires the root to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new FragmentBarCodeBinding((LinearLayout) rootView, barcodeLayout, imgLogo, infoText, numberText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
