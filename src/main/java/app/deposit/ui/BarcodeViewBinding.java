/*
 * Binds the barcode fragment layout, whose root is itself a DecoratedBarcodeView, so the root and
 * the one exposed scanner field are the same object. Both inflate overloads end in bind, which
 * only null-checks and casts the view.
 */
package app.deposit.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import app.drawables.LayoutRes;

import androidx.viewbinding.ViewBinding;

public final class BarcodeViewBinding implements ViewBinding {
    @NonNull
    private final DecoratedBarcodeView rootView;
    @NonNull
    public final DecoratedBarcodeView barcodeScanner;
    private BarcodeViewBinding(@NonNull DecoratedBarcodeView rootView, @NonNull DecoratedBarcodeView barcodeScanner) {
        this.rootView = rootView;
        this.barcodeScanner = barcodeScanner;
    }
    @NonNull
    public static BarcodeViewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // No child lookup happens here: the root view is cast directly, and a root of any other
        // type fails with a ClassCastException.
        DecoratedBarcodeView barcodeScanner = (DecoratedBarcodeView) rootView;
        return new BarcodeViewBinding((DecoratedBarcodeView) rootView, barcodeScanner);
    }
    @NonNull
    public static BarcodeViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    @NonNull
    public static BarcodeViewBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false lets the parent supply layout params, and
        // leaves attaching to the explicit addView below.
        View root = inflater.inflate(LayoutRes.fragment_barcode, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }
    @Override
    @NonNull
    public DecoratedBarcodeView getRoot() {
        return rootView;
    }
}
