/*
 * Gives typed access to a ConstraintLayout root and its ComposeView, ContentLoadingProgressBar,
 * two TextViews and WebView. bind looks each child up by id in a fixed order and throws at the
 * first absent one, naming its id. On success the root is passed twice, so contentLayout and
 * rootView are one object, and getRoot returns it.
 */
package melnotro.viewbinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import cz.pelvalin.fortuna.pl.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AutoCloseWebBinding implements ViewBinding {
    @NonNull
    public final ComposeView composeView;

    /**
     * Holds the same instance as rootView, since bind passes the cast root for both constructor
     * parameters.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ContentLoadingProgressBar progressBar;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView textViewAutoClose;

    @NonNull
    public final TextView textViewPlaceholder;

    @NonNull
    public final WebView webview;

    public AutoCloseWebBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ComposeView composeView, @NonNull ConstraintLayout constraintLayout2, @NonNull ContentLoadingProgressBar contentLoadingProgressBar, @NonNull TextView textView, @NonNull TextView textView2, @NonNull WebView webView) {
        this.rootView = constraintLayout;
        this.composeView = composeView;
        this.contentLayout = constraintLayout2;
        this.progressBar = contentLoadingProgressBar;
        this.textViewAutoClose = textView;
        this.textViewPlaceholder = textView2;
        this.webview = webView;
    }

    @NonNull
    public static AutoCloseWebBinding bind(@NonNull View view) {
        // i always holds the id being looked up, so when a lookup returns null the exception below
        // names that exact id.
        int i = R.id.compose_view;
        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, R.id.compose_view);
        if (composeView != null) {
            // The cast runs only after compose_view is found; a root that is not a
            // ConstraintLayout then throws ClassCastException here rather than the missing-view
            // error.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            i = R.id.progressBar;
            ContentLoadingProgressBar contentLoadingProgressBar = (ContentLoadingProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar);
            if (contentLoadingProgressBar != null) {
                i = R.id.textView_autoClose;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.textView_autoClose);
                if (textView != null) {
                    i = R.id.textView_placeholder;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.textView_placeholder);
                    if (textView2 != null) {
                        i = R.id.webview;
                        WebView webView = (WebView) ViewBindings.findChildViewById(view, R.id.webview);
                        if (webView != null) {
                            return new AutoCloseWebBinding(constraintLayout, composeView, constraintLayout, contentLoadingProgressBar, textView, textView2, webView);
                        }
                    }
                }
            }
        }
        // For example, if only webview is absent, i is R.id.webview and the message reads "Missing
        // required view with ID: " followed by its full name in package:id/webview form.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
