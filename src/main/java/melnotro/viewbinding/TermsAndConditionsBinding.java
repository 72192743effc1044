/*
 * Binds the terms and conditions screen: a ConstraintLayout root with cancel and OK buttons, a
 * check box, a guideline, an image button, a NestedScrollView, a progress bar, a title, an error
 * text and a WebView. inflate builds the layout detached, optionally attaches it, then calls bind.
 * bind resolves ten children in order and throws for the first one missing. content is not a
 * separate child but the root itself, so content and rootView refer to the same object.
 */
package melnotro.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.fortuna.pl.R;

public final class TermsAndConditionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button okButton;

  @NonNull
  public final AppCompatCheckBox checkBox;

  /**
   * Bound from guideline3. A Guideline draws nothing, but it must still be present in the layout
   * for bind to succeed.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Same object as rootView. It is set from the root inside bind, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView txtError;

  @NonNull
  public final WebView webview;

  public TermsAndConditionsBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancelButton,
      @NonNull Button okButton, @NonNull AppCompatCheckBox checkBox, @NonNull Guideline guideline,
      @NonNull ImageButton imageButton, @NonNull NestedScrollView scrollView,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout content,
      @NonNull TextView titleText, @NonNull TextView txtError, @NonNull WebView webview) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.checkBox = checkBox;
    this.guideline = guideline;
    this.imageButton = imageButton;
    this.scrollView = scrollView;
    this.progressBar = progressBar;
    this.content = content;
    this.titleText = titleText;
    this.txtError = txtError;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TermsAndConditionsBinding bind(@NonNull View rootView) {
    // id is set before each of the ten lookups. The content step in between leaves it unchanged.
    int id;
    missingId: {
      id = R.id.btnCancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btnOk;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.checkBox;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageButton;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups. A root that is not a ConstraintLayout
      // therefore throws ClassCastException here, even if title, txtError or webview would also be
      // missing.
      ConstraintLayout content = (ConstraintLayout) rootView;

      // The title id comes from the SDK's R class instead of the app's R. The search is still over
      // this layout's children.
      id = com.exponea.sdk.R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.txtError;
      TextView txtError = ViewBindings.findChildViewById(rootView, id);
      if (txtError == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // rootView is cast again here; both casts yield the same ConstraintLayout.
      return new TermsAndConditionsBinding((ConstraintLayout) rootView, cancelButton, okButton,
          checkBox, guideline, imageButton, scrollView, progressBar, content, titleText, txtError,
          webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only. Attaching happens below and needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_terms_and_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
