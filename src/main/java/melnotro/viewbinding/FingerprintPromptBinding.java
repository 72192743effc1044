/*
 * Binds the dialog_fingeprint_prompt layout: a LinearLayout root, a CheckBox and a TextView. Ids
 * come from two different R classes. inflate creates the tree and passes it to bind. bind casts
 * the root, looks up the two children, and throws naming the first id that is absent.
 */
package melnotro.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.exponea.sdk.R;

/**
 * The unqualified R in this file is com.exponea.sdk.R. App resources are named with the full
 * cz.pelvalin.fortuna.pl.R path.
 */
public final class FingerprintPromptBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout promptLayout;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView textView;

  public FingerprintPromptBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout promptLayout, @NonNull CheckBox checkBox, @NonNull TextView textView) {
    this.rootView = rootView;
    this.promptLayout = promptLayout;
    this.checkBox = checkBox;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FingerprintPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container-specific layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FingerprintPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named with the app's full R path, because plain R in this file refers to the
    // library.
    View root = inflater.inflate(cz.pelvalin.fortuna.pl.R.layout.dialog_fingeprint_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FingerprintPromptBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before the checkbox is searched. promptLayout is the same object as
      // rootView.
      LinearLayout promptLayout = (LinearLayout) rootView;

      // This id comes from the library's R class, so the layout must use that id constant for the
      // checkbox.
      id = R.id.checkbox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // This id belongs to the app; if it is absent, id is left set to it and the message names
      // it.
      id = cz.pelvalin.fortuna.pl.R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new FingerprintPromptBinding((LinearLayout) rootView, promptLayout, checkBox, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
