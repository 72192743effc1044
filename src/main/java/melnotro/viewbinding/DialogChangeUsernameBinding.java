/*
 * Gives typed access to R.layout.dialog_change_username: a LinearLayout root with a
 * TextInputLayout, an EditTextWithCustomError and a TextView under it. Both inflate overloads
 * build the tree and hand its root to bind. bind looks up the three required children in a fixed
 * order and throws at the first one that is absent, naming its id.
 */
package melnotro.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;

import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.widgets.EditTextWithCustomError;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogChangeUsernameBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextInputLayout inputLayoutUsername;

  @NonNull
  public final EditTextWithCustomError inputUsername;

  @NonNull
  public final TextView textInfo;

  public DialogChangeUsernameBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout inputLayoutUsername,
      @NonNull EditTextWithCustomError inputUsername, @NonNull TextView textInfo) {
    this.rootView = rootView;
    this.inputLayoutUsername = inputLayoutUsername;
    this.inputUsername = inputUsername;
    this.textInfo = textInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. It only decides the addView below, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_change_username, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeUsernameBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being searched, so a break leaves the missing one in it. For example,
    // if input_layout_username is found but input_username is not, the message names
    // input_username and text_info is never searched.
    missingId: {
      id = R.id.input_layout_username;
      TextInputLayout inputLayoutUsername = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutUsername == null) {
        break missingId;
      }

      id = R.id.input_username;
      EditTextWithCustomError inputUsername = ViewBindings.findChildViewById(rootView, id);
      if (inputUsername == null) {
        break missingId;
      }

      id = R.id.text_info;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed; a root that is not a LinearLayout
      // throws ClassCastException.
      return new DialogChangeUsernameBinding((LinearLayout) rootView, inputLayoutUsername,
          inputUsername, textInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
