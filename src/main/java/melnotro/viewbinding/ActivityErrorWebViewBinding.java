/*
 * Holds typed references to the error page's views. inflate builds the layout and passes its root
 * to bind, which looks up each required child by id and fails with the resource name of the first
 * child it cannot find.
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

/**
 * Binds the configuration error page: the web page shown while the configuration cannot be loaded
 * and the line with the time of the last reload.
 */
public final class ActivityErrorWebViewBinding implements ViewBinding {
  /**
   * The layout root, cast in bind, so the layout's top element must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView refreshMessage;

  @NonNull
  public final WebView webView;

  public ActivityErrorWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView refreshMessage, @NonNull WebView webView) {
    this.rootView = rootView;
    this.refreshMessage = refreshMessage;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityErrorWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes of the layout's root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityErrorWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false and attached separately afterwards, so the parent's layout
    // params still apply and the returned root is the layout rather than the parent.
    View root = inflater.inflate(R.layout.activity_error_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityErrorWebViewBinding bind(@NonNull View rootView) {
    // Holds the id of the child being looked up, so the error message names the one that was
    // missing.
    int id;
    // Leaving this labelled block early skips the constructor and reaches the throw below.
    missingId: {
      id = R.id.refresh_message;
      TextView refreshMessage = ViewBindings.findChildViewById(rootView, id);
      if (refreshMessage == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityErrorWebViewBinding((LinearLayout) rootView, refreshMessage, webView);
    }
    // getResourceName yields the full package:type/name form of the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
