/*
 * Gives typed access to the views of the activity_login layout: a LinearLayout root and 24
 * required fields of text, card, image, button, input, switch, scroll, toolbar and ChatView types.
 * inflate creates the tree and hands it to bind. bind performs 23 id lookups in a fixed order and
 * casts the root once, between the lookups. It returns a binding only when every lookup succeeds;
 * otherwise it throws a NullPointerException naming the first absent id.
 */
package melnotro.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.view.ChatView;

public final class LoginActivityBinding implements ViewBinding {
  /**
   * The view getRoot returns; bind stores the same object again in loginRootLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView biometricDescriptionTv;

  @NonNull
  public final AppCompatTextView biometricHeaderTv;

  @NonNull
  public final CardView biometricsCard;

  @NonNull
  public final AppCompatImageView biometricsImageView;

  @NonNull
  public final Button btnCodeConfirm;

  @NonNull
  public final Button btnContacts;

  @NonNull
  public final ChatView chatView;

  /**
   * Same instance as rootView, not a separate child, so changes made through either field act on
   * one view.
   */
  @NonNull
  public final LinearLayout loginRootLayout;

  @NonNull
  public final TextInputEditText inputCode;

  @NonNull
  public final TextInputLayout inputLayoutCode;

  @NonNull
  public final TextInputLayout inputLayoutPassword;

  @NonNull
  public final TextInputLayout inputLayoutUsername;

  @NonNull
  public final TextInputEditText inputPassword;

  @NonNull
  public final TextInputEditText inputUsername;

  @NonNull
  public final LinearLayout layoutLoginFooter;

  @NonNull
  public final LinearLayout layoutPhoneVerification;

  @NonNull
  public final Button loginConfirmBtn;

  @NonNull
  public final Button loginForgottenPassBtn;

  @NonNull
  public final Button loginRegisterBtn;

  @NonNull
  public final Switch loginSwitch;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView codeInfoTextView;

  @NonNull
  public final Toolbar toolbarPlain;

  /**
   * Stores the views as given, with no lookups or checks. Code that calls it directly rather than
   * through bind must pass correct, non-null instances itself.
   */
  public LoginActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView biometricDescriptionTv, @NonNull AppCompatTextView biometricHeaderTv,
      @NonNull CardView biometricsCard, @NonNull AppCompatImageView biometricsImageView,
      @NonNull Button btnCodeConfirm, @NonNull Button btnContacts, @NonNull ChatView chatView,
      @NonNull LinearLayout loginRootLayout, @NonNull TextInputEditText inputCode,
      @NonNull TextInputLayout inputLayoutCode, @NonNull TextInputLayout inputLayoutPassword,
      @NonNull TextInputLayout inputLayoutUsername, @NonNull TextInputEditText inputPassword,
      @NonNull TextInputEditText inputUsername, @NonNull LinearLayout layoutLoginFooter,
      @NonNull LinearLayout layoutPhoneVerification, @NonNull Button loginConfirmBtn,
      @NonNull Button loginForgottenPassBtn, @NonNull Button loginRegisterBtn,
      @NonNull Switch loginSwitch, @NonNull TextView messageTextView,
      @NonNull ScrollView scrollView, @NonNull TextView codeInfoTextView,
      @NonNull Toolbar toolbarPlain) {
    this.rootView = rootView;
    this.biometricDescriptionTv = biometricDescriptionTv;
    this.biometricHeaderTv = biometricHeaderTv;
    this.biometricsCard = biometricsCard;
    this.biometricsImageView = biometricsImageView;
    this.btnCodeConfirm = btnCodeConfirm;
    this.btnContacts = btnContacts;
    this.chatView = chatView;
    this.loginRootLayout = loginRootLayout;
    this.inputCode = inputCode;
    this.inputLayoutCode = inputLayoutCode;
    this.inputLayoutPassword = inputLayoutPassword;
    this.inputLayoutUsername = inputLayoutUsername;
    this.inputPassword = inputPassword;
    this.inputUsername = inputUsername;
    this.layoutLoginFooter = layoutLoginFooter;
    this.layoutPhoneVerification = layoutPhoneVerification;
    this.loginConfirmBtn = loginConfirmBtn;
    this.loginForgottenPassBtn = loginForgottenPassBtn;
    this.loginRegisterBtn = loginRegisterBtn;
    this.loginSwitch = loginSwitch;
    this.messageTextView = messageTextView;
    this.scrollView = scrollView;
    this.codeInfoTextView = codeInfoTextView;
    this.toolbarPlain = toolbarPlain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container-specific layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens below when requested, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    // id always holds the most recent constant tried, so after a break it identifies the view that
    // was absent.
    int id;
    missingId: {
      // findChildViewById is generic, so each result is assigned to its declared type. A view with
      // the right id but an unrelated class throws ClassCastException at the assignment rather
      // than taking the missing-id path.
      id = R.id.biometric_description_tv;
      AppCompatTextView biometricDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (biometricDescriptionTv == null) {
        break missingId;
      }

      id = R.id.biometric_header_tv;
      AppCompatTextView biometricHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (biometricHeaderTv == null) {
        break missingId;
      }

      id = R.id.biometrics_card;
      CardView biometricsCard = ViewBindings.findChildViewById(rootView, id);
      if (biometricsCard == null) {
        break missingId;
      }

      id = R.id.biometrics_imageView;
      AppCompatImageView biometricsImageView = ViewBindings.findChildViewById(rootView, id);
      if (biometricsImageView == null) {
        break missingId;
      }

      // Lookups run top to bottom; if both btn_contacts and toolbar_plain are absent, the thrown
      // message names btn_contacts only.
      id = R.id.btn_codeConfirm;
      Button btnCodeConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnCodeConfirm == null) {
        break missingId;
      }

      id = R.id.btn_contacts;
      Button btnContacts = ViewBindings.findChildViewById(rootView, id);
      if (btnContacts == null) {
        break missingId;
      }

      id = R.id.chat_view;
      // Only a ChatView, or a subclass of it, under chat_view satisfies this field.
      ChatView chatView = ViewBindings.findChildViewById(rootView, id);
      if (chatView == null) {
        break missingId;
      }

      // Taken by casting the root, not by id. It sits after the first seven lookups, so a root
      // that is not a LinearLayout fails here only once those seven views have been found.
      LinearLayout loginRootLayout = (LinearLayout) rootView;

      id = R.id.input_code;
      TextInputEditText inputCode = ViewBindings.findChildViewById(rootView, id);
      if (inputCode == null) {
        break missingId;
      }

      id = R.id.input_layout_code;
      TextInputLayout inputLayoutCode = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutCode == null) {
        break missingId;
      }

      id = R.id.input_layout_password;
      TextInputLayout inputLayoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPassword == null) {
        break missingId;
      }

      id = R.id.input_layout_username;
      TextInputLayout inputLayoutUsername = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutUsername == null) {
        break missingId;
      }

      id = R.id.input_password;
      TextInputEditText inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.input_username;
      TextInputEditText inputUsername = ViewBindings.findChildViewById(rootView, id);
      if (inputUsername == null) {
        break missingId;
      }

      id = R.id.layout_login_footer;
      LinearLayout layoutLoginFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoginFooter == null) {
        break missingId;
      }

      id = R.id.layout_phoneVerification;
      LinearLayout layoutPhoneVerification = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhoneVerification == null) {
        break missingId;
      }

      id = R.id.login_confirm_btn;
      Button loginConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginConfirmBtn == null) {
        break missingId;
      }

      id = R.id.login_forgotten_pass_btn;
      Button loginForgottenPassBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginForgottenPassBtn == null) {
        break missingId;
      }

      id = R.id.login_register_btn;
      Button loginRegisterBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginRegisterBtn == null) {
        break missingId;
      }

      id = R.id.login_switch;
      // The field is the framework android.widget.Switch, so the view under login_switch must be
      // that class or a subclass.
      Switch loginSwitch = ViewBindings.findChildViewById(rootView, id);
      if (loginSwitch == null) {
        break missingId;
      }

      id = R.id.message_textview;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      // This id comes from the library's R class rather than the app's. The lookup uses that
      // constant's value, and if it fails, the message names whatever resource that value maps to.
      id = com.exponea.sdk.R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textView_codeInfo;
      TextView codeInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (codeInfoTextView == null) {
        break missingId;
      }

      id = R.id.toolbar_plain;
      // The field type is the AppCompat Toolbar, so a framework android.widget.Toolbar under this
      // id would not fit.
      Toolbar toolbarPlain = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPlain == null) {
        break missingId;
      }

      // Several arguments share a type (Buttons, TextInputLayouts, TextInputEditTexts,
      // LinearLayouts), so swapping two of them still compiles but binds the wrong views; the
      // order must match the constructor's parameters.
      return new LoginActivityBinding((LinearLayout) rootView, biometricDescriptionTv,
          biometricHeaderTv, biometricsCard, biometricsImageView, btnCodeConfirm, btnContacts,
          chatView, loginRootLayout, inputCode, inputLayoutCode, inputLayoutPassword,
          inputLayoutUsername, inputPassword, inputUsername, layoutLoginFooter,
          layoutPhoneVerification, loginConfirmBtn, loginForgottenPassBtn, loginRegisterBtn,
          loginSwitch, messageTextView, scrollView, codeInfoTextView, toolbarPlain);
    }
    // Converts the failed integer id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
