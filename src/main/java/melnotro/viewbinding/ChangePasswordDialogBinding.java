/*
 * Gives typed access to the views of the dialog_changepassword layout: a LinearLayout root, two
 * EditTextWithCustomError fields and two TextInputLayout fields, all of them required. inflate
 * creates the views and calls bind. bind resolves each child by id in order and, on the first
 * absent one, throws a NullPointerException carrying that id's resource name.
 */
package melnotro.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.widgets.EditTextWithCustomError;

public final class ChangePasswordDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditTextWithCustomError inputHintOne;

  @NonNull
  public final EditTextWithCustomError inputHintTwo;

  @NonNull
  public final TextInputLayout inputPasswordOne;

  @NonNull
  public final TextInputLayout inputPasswordTwo;

  /**
   * Only stores the views it is given and checks nothing; bind is the path that guarantees each
   * one was found.
   */
  public ChangePasswordDialogBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextWithCustomError inputHintOne,
      @NonNull EditTextWithCustomError inputHintTwo,
      @NonNull TextInputLayout inputPasswordOne, @NonNull TextInputLayout inputPasswordTwo) {
    this.rootView = rootView;
    this.inputHintOne = inputHintOne;
    this.inputHintTwo = inputHintTwo;
    this.inputPasswordOne = inputPasswordOne;
    this.inputPasswordTwo = inputPasswordTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is attached below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_changepassword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePasswordDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: hint one, hint two, password one, password two. When several
    // views are absent, only the first in this order is reported; missing both input_hint_two and
    // input_password_two gives a message naming input_hint_two.
    missingId: {
      id = R.id.input_hint_one;
      EditTextWithCustomError inputHintOne = ViewBindings.findChildViewById(rootView, id);
      if (inputHintOne == null) {
        break missingId;
      }

      id = R.id.input_hint_two;
      EditTextWithCustomError inputHintTwo = ViewBindings.findChildViewById(rootView, id);
      if (inputHintTwo == null) {
        break missingId;
      }

      id = R.id.input_password_one;
      TextInputLayout inputPasswordOne = ViewBindings.findChildViewById(rootView, id);
      if (inputPasswordOne == null) {
        break missingId;
      }

      id = R.id.input_password_two;
      TextInputLayout inputPasswordTwo = ViewBindings.findChildViewById(rootView, id);
      if (inputPasswordTwo == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ChangePasswordDialogBinding((LinearLayout) rootView, inputHintOne, inputHintTwo,
          inputPasswordOne, inputPasswordTwo);
    }
    // getResourceName turns the integer id into its full "package:type/name" form for the message;
    // for an id these resources do not know, it throws Resources.NotFoundException instead of the
    // NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
