/*
 * Binds a barcode scanner layout that is inflated straight into a supplied parent, so the
 * binding's root is that parent rather than a view of its own. inflate requires a parent, inflates
 * the layout into it and binds against the parent. bind finds the go-to-PIN button and the
 * scanner's surface, status text and viewfinder by ID.
 */
package app.deposit.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;

import app.drawables.Ids;
import app.drawables.LayoutRes;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScannerBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final Button goPin;
    @NonNull
    public final BarcodeView zxingBarcodeSurface;
    @NonNull
    public final TextView zxingStatusView;
    @NonNull
    public final ViewfinderView zxingViewfinderView;
    private ScannerBinding(@NonNull View rootView, @NonNull Button goPin,
                          @NonNull BarcodeView zxingBarcodeSurface, @NonNull TextView zxingStatusView,
                          @NonNull ViewfinderView zxingViewfinderView) {
        this.rootView = rootView;
        this.goPin = goPin;
        this.zxingBarcodeSurface = zxingBarcodeSurface;
        this.zxingStatusView = zxingStatusView;
        this.zxingViewfinderView = zxingViewfinderView;
    }
    @NonNull
    public static ScannerBinding bind(@NonNull View rootView) {
        int id;
        // Uses the same stop-at-first-missing lookup as the other bindings, but no root cast is
        // made, so any View subtype is accepted as the root.
        missingId: {
            id = Ids.go_pin;
            Button goPin = ViewBindings.findChildViewById(rootView, id);
            if (goPin == null) {
                break missingId;
            }
            id = Ids.zxing_barcode_surface;
            BarcodeView zxingBarcodeSurface = ViewBindings.findChildViewById(rootView, id);
            if (zxingBarcodeSurface == null) {
                break missingId;
            }
            id = Ids.zxing_status_view;
            TextView zxingStatusView = ViewBindings.findChildViewById(rootView, id);
            if (zxingStatusView == null) {
                break missingId;
            }
            id = Ids.zxing_viewfinder_view;
            ViewfinderView zxingViewfinderView = ViewBindings.findChildViewById(rootView, id);
            if (zxingViewfinderView == null) {
                break missingId;
            }
            return new ScannerBinding(rootView, goPin, zxingBarcodeSurface, zxingStatusView,
                zxingViewfinderView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    @NonNull
    public static ScannerBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent) {
        // The layout can only be inflated into an existing container, so a null parent is rejected
        // before inflating.
        if (parent == null) throw new NullPointerException("parent");
        // The two-argument inflate attaches the inflated content to parent, which is why bind then
        // runs on parent instead of on the returned view.
        inflater.inflate(LayoutRes.barcode_scanner, parent);
        return bind(parent);
    }
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
