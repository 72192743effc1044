/*
 * Resolves the ten children of a FrameLayout root and keeps them as final fields, so UI code
 * reaches them without repeated lookups. The children are three ImageViews, a Button, an inner
 * FrameLayout, two ContentLoadingProgressBars and three TextViews. bind looks them up in a fixed
 * order and builds the binding only when every lookup returns a view. The first absent id stops
 * the chain and is reported in a NullPointerException. getRoot returns the root view that bind
 * received.
 */
package melnotro.viewbinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import cz.pelvalin.fortuna.pl.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CrossSellBinding implements ViewBinding {
    public final ImageView btnClose;
    public final Button btnDownload;
    public final ImageView imgCrossSellIcon;
    public final ImageView imgPreview;
    public final FrameLayout layoutDownload;
    public final ContentLoadingProgressBar progressIcon;
    public final ContentLoadingProgressBar progressPreview;
    /**
     * This is the view passed to bind itself, not a child found by id; layoutDownload is a
     * separate FrameLayout found inside it.
     */
    public final FrameLayout rootView;
    public final TextView txtDescription;
    public final TextView txtHeader;
    public final TextView txtInstallationInstructions;

    /**
     * Arguments are positional, and several share a type: three ImageViews, two progress bars and
     * three TextViews. A swapped argument still compiles but wires the wrong view to a field. bind
     * passes the views in the same order it looks them up.
     */
    public CrossSellBinding(FrameLayout frameLayout, ImageView imageView, Button button, ImageView imageView2, ImageView imageView3, FrameLayout frameLayout2, ContentLoadingProgressBar contentLoadingProgressBar, ContentLoadingProgressBar contentLoadingProgressBar2, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = frameLayout;
        this.btnClose = imageView;
        this.btnDownload = button;
        this.imgCrossSellIcon = imageView2;
        this.imgPreview = imageView3;
        this.layoutDownload = frameLayout2;
        this.progressIcon = contentLoadingProgressBar;
        this.progressPreview = contentLoadingProgressBar2;
        this.txtDescription = textView;
        this.txtHeader = textView2;
        this.txtInstallationInstructions = textView3;
    }

    public static CrossSellBinding bind(View view) {
        // i is reassigned before each lookup, so a failed check still reports the id that was
        // missing. If progressPreview is absent, the message carries that resource name; the six
        // lookups before it succeeded, and the three after it are never tried.
        int i = R.id.btnClose;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.btnClose);
        if (imageView != null) {
            i = R.id.btnDownload;
            Button button = (Button) ViewBindings.findChildViewById(view, R.id.btnDownload);
            if (button != null) {
                i = R.id.imgCrossSellIcon;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.imgCrossSellIcon);
                if (imageView2 != null) {
                    i = R.id.imgPreview;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.imgPreview);
                    if (imageView3 != null) {
                        i = R.id.layoutDownload;
                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.layoutDownload);
                        if (frameLayout != null) {
                            i = R.id.progressIcon;
                            ContentLoadingProgressBar contentLoadingProgressBar = (ContentLoadingProgressBar) ViewBindings.findChildViewById(view, R.id.progressIcon);
                            if (contentLoadingProgressBar != null) {
                                i = R.id.progressPreview;
                                ContentLoadingProgressBar contentLoadingProgressBar2 = (ContentLoadingProgressBar) ViewBindings.findChildViewById(view, R.id.progressPreview);
                                if (contentLoadingProgressBar2 != null) {
                                    i = R.id.txtDescription;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.txtDescription);
                                    if (textView != null) {
                                        i = R.id.txtHeader;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.txtHeader);
                                        if (textView2 != null) {
                                            i = R.id.txtInstallationInstructions;
                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.txtInstallationInstructions);
                                            if (textView3 != null) {
                                                // This runs only when all ten lookups return
                                                // non-null. The root is cast rather than searched,
                                                // so bind must receive the layout's FrameLayout
                                                // root, or the cast throws ClassCastException.
                                                return new CrossSellBinding((FrameLayout) view, imageView, button, imageView2, imageView3, frameLayout, contentLoadingProgressBar, contentLoadingProgressBar2, textView, textView2, textView3);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only the first missing id is reported. getResourceName gives the id in i in
        // package:type/entry form, appended to the fixed prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public FrameLayout getRoot() {
        // Returns the FrameLayout given to bind, which is the root the caller inflated or
        // supplied.
        return this.rootView;
    }
}
