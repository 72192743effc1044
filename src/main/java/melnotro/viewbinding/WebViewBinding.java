/*
 * Binds an existing tree whose root is a ConstraintLayout holding a placeholder text and a
 * WebView. Only bind exists. It looks up both children and throws NullPointerException with the
 * resource name of the first id it cannot find.
 */
package melnotro.viewbinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cz.pelvalin.fortuna.pl.R;

public final class WebViewBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, not a separate child.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView placeholderText;

  @NonNull
  public final WebView webView;

  public WebViewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull TextView placeholderText, @NonNull WebView webView) {
    this.rootView = rootView;
    this.container = container;
    this.placeholderText = placeholderText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException before either child is checked.
    ConstraintLayout container = (ConstraintLayout) rootView;

    int id;
    // Each lookup stores its id first, so a break leaves id naming the missing view. If the
    // placeholder is absent, the webview id is never searched.
    missingId: {
      id = R.id.textView_placeholder;
      TextView placeholderText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (placeholderText == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webView = (WebView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new WebViewBinding((ConstraintLayout) rootView, container, placeholderText, webView);
    }
    // getResourceName converts the stored int id into its full name, so the message identifies the
    // view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
