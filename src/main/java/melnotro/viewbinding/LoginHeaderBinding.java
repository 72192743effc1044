/*
 * Binds a ConstraintLayout header with a login button, a client image, and account value and
 * client name texts. There is no inflate, so the view comes from an existing hierarchy and is
 * passed to bind. bind looks up the four children in order and returns the binding only when all
 * are found, otherwise it throws.
 */
package melnotro.viewbinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.fortuna.pl.R;

public final class LoginHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonLogin;

  @NonNull
  public final ImageView clientImage;

  @NonNull
  public final TextView textViewAccountValue;

  @NonNull
  public final TextView textViewClientName;

  public LoginHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonLogin,
      @NonNull ImageView clientImage, @NonNull TextView textViewAccountValue,
      @NonNull TextView textViewClientName) {
    this.rootView = rootView;
    this.buttonLogin = buttonLogin;
    this.clientImage = clientImage;
    this.textViewAccountValue = textViewAccountValue;
    this.textViewClientName = textViewClientName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginHeaderBinding bind(@NonNull View rootView) {
    // The labelled block acts as a single error exit: each failed lookup breaks out with id
    // pointing at that child. For example, a missing textView_clientName is named after three
    // successful lookups.
    int id;
    missingId: {
      id = R.id.button_login;
      Button buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.imageView_clientImage;
      ImageView clientImage = ViewBindings.findChildViewById(rootView, id);
      if (clientImage == null) {
        break missingId;
      }

      id = R.id.textView_accountValue;
      TextView textViewAccountValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewAccountValue == null) {
        break missingId;
      }

      id = R.id.textView_clientName;
      TextView textViewClientName = ViewBindings.findChildViewById(rootView, id);
      if (textViewClientName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new LoginHeaderBinding((ConstraintLayout) rootView, buttonLogin, clientImage,
          textViewAccountValue, textViewClientName);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
