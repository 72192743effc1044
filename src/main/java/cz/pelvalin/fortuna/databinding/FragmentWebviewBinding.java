/*
 * Binds the web view screen's layout: a container around a WebView, a loading bar, a continue
 * button, a placeholder text and a Compose host. The one-argument inflate delegates to the
 * three-argument one with no parent. That method inflates the layout and passes its root to bind.
 * bind finds the six views in a fixed order and either builds the binding or throws, naming the
 * first absent id.
 */
package cz.pelvalin.fortuna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.ContentLoadingProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.fortuna.pl.R;

/**
 * Views of the fragment_webview layout.
 */
public final class FragmentWebviewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout webviewContainer;

    @NonNull
    public final WebView webview;

    @NonNull
    public final ContentLoadingProgressBar progressBar;

    @NonNull
    public final Button continueButton;

    @NonNull
    public final TextView placeholderText;

    @NonNull
    public final ComposeView composeView;

    private FragmentWebviewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout webviewContainer, @NonNull WebView webview, @NonNull ContentLoadingProgressBar progressBar, @NonNull Button continueButton, @NonNull TextView placeholderText, @NonNull ComposeView composeView) {
        this.rootView = rootView;
        this.webviewContainer = webviewContainer;
        this.webview = webview;
        this.progressBar = progressBar;
        this.continueButton = continueButton;
        this.placeholderText = placeholderText;
        this.composeView = composeView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout parameters from the layout file are not applied and
        // nothing is attached, so the caller must add getRoot to a view hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When a parent is given, it only supplies layout parameters here; the root is added by
        // hand below, so the value passed to bind is always the layout's root, never the parent.
        View root = inflater.inflate(R.layout.fragment_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWebviewBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup, so after a break it names the view that was not
        // found; for example, a layout without placeholder_text fails there even though the first
        // four views were already found.
        missingId: {
            id = R.id.webview_container;
            FrameLayout webviewContainer = ViewBindings.findChildViewById(rootView, id);
            if (webviewContainer == null) {
                break missingId;
            }
            id = R.id.webview;
            WebView webview = ViewBindings.findChildViewById(rootView, id);
            if (webview == null) {
                break missingId;
            }
            id = R.id.progress_bar;
            ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.continue_button;
            Button continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }
            id = R.id.placeholder_text;
            TextView placeholderText = ViewBindings.findChildViewById(rootView, id);
            if (placeholderText == null) {
                break missingId;
            }
            id = R.id.compose_view;
            ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }
            // The root has to be a FrameLayout; the binding keeps it as its own root alongside the
            // nested webview_container.
            return new FragmentWebviewBinding((FrameLayout) rootView, webviewContainer, webview, progressBar, continueButton, placeholderText, composeView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
