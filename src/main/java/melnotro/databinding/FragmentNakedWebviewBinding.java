/*
 * Holds the views of an inflated fragment_naked_webview layout: the root FrameLayout, exposed
 * twice as rootView and container, and the WebView with id webview. inflate creates the tree and
 * passes it to bind. bind requires the web view and throws NullPointerException naming its id when
 * it is absent.
 */
package melnotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.fortuna.pl.R;

/**
 * Views of the fragment_naked_webview layout: the web view alone in its container.
 */
public final class FragmentNakedWebviewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final WebView webview;

    /**
     * bind passes the same object for rootView and container, so changes made through either field
     * affect one view.
     */
    private FragmentNakedWebviewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container, @NonNull WebView webview) {
        this.rootView = rootView;
        this.container = container;
        this.webview = webview;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNakedWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Attaching is done below and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_naked_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNakedWebviewBinding bind(@NonNull View rootView) {
        int id = R.id.webview;
        // The web view is searched for among rootView's descendants, and the result is cast to
        // WebView when it is assigned.
        WebView webview = ViewBindings.findChildViewById(rootView, id);
        if (webview == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is cast to FrameLayout once for each of its two roles. Only the web view was
        // looked up, so a root of another class throws ClassCastException here.
        return new FragmentNakedWebviewBinding((FrameLayout) rootView, (FrameLayout) rootView, webview);
    }
}
