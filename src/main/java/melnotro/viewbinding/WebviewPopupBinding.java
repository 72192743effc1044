/*
 * Gives typed access to R.layout.fragmentdialog_webview_popup: a LinearLayout root holding a title
 * TextView and a WebView. Both inflate overloads end in bind. bind looks up popup_title and then
 * popup_webview and throws, naming the first id that is absent.
 */
package melnotro.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cz.pelvalin.fortuna.pl.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WebviewPopupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView popupTitle;

  @NonNull
  public final WebView popupWebview;

  public WebviewPopupBinding(@NonNull LinearLayout rootView, @NonNull TextView popupTitle,
      @NonNull WebView popupWebview) {
    this.rootView = rootView;
    this.popupTitle = popupTitle;
    this.popupWebview = popupWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below, not by the inflater; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragmentdialog_webview_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.popup_title;
      TextView popupTitle = ViewBindings.findChildViewById(rootView, id);
      if (popupTitle == null) {
        break missingId;
      }

      id = R.id.popup_webview;
      // The type comes from the assignment, so a view with id popup_webview that is not a WebView
      // throws ClassCastException rather than the missing-view error.
      WebView popupWebview = ViewBindings.findChildViewById(rootView, id);
      if (popupWebview == null) {
        break missingId;
      }

      // The root is cast last; a root that is not a LinearLayout throws ClassCastException.
      return new WebviewPopupBinding((LinearLayout) rootView, popupTitle, popupWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
