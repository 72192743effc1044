/*
 * Holds typed references to the views of a contact-form layout whose root is a ScrollView. These
 * include label and value pairs for email, name, surname and username, a spinner, text inputs with
 * separately found TextInputLayouts, two error texts, three LinearLayout containers and several
 * buttons. The static bind method resolves thirty-two child ids in a fixed order and hands them,
 * with the cast root, to the constructor, which only stores them. The first id not found stops the
 * lookup and raises a NullPointerException naming that resource, so an instance never carries a
 * null field and the layout may omit none of these views.
 */
package melnotro.viewbinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.exponea.sdk.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import cz.pelvalin.fortuna.widgets.EditTextWithCustomError;

public final class ContactFormBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ScrollView only once all thirty-two child lookups have
   * succeeded; getRoot returns this same object.
   */
  public final ScrollView rootView;

  /**
   * Its id comes from the R class imported at the top, while every other id here is read from the
   * fully qualified app R class. The cancel_button constant must therefore still exist in that
   * imported class for this file to compile.
   */
  public final Button cancelButton;

  /**
   * Each of the four personal details (email, name, surname, username) has its own label TextView
   * and value TextView; all eight are separate required fields, and bind does not check that a
   * label sits next to its value.
   */
  public final TextView contactFormEmailLabel;

  public final TextView contactFormEmailValue;

  public final TextView contactFormNameLabel;

  public final TextView contactFormNameValue;

  public final Button contactFormSendButton;

  /**
   * Plain Spinner: bind sets no adapter, selection or listener on it, so its entries must be
   * supplied by the code that uses this binding.
   */
  public final Spinner contactFormSpinner;

  public final TextView contactFormSurnameLabel;

  public final TextView contactFormSurnameValue;

  public final TextView contactFormUsernameLabel;

  public final TextView contactFormUsernameValue;

  /**
   * Standalone error TextViews for bank account and ticket number, held apart from the error slots
   * of the TextInputLayout fields further down.
   */
  public final TextView errorContactBankAccount;

  public final TextView errorContactTicketNumber;

  public final TextInputEditText inputContactBankAccount;

  public final TextInputEditText inputContactMessage;

  public final TextInputEditText inputContactTicketNumber;

  /**
   * Only the email input is an EditTextWithCustomError rather than a TextInputEditText, so code
   * that handles all inputs alike must allow for this field's own type.
   */
  public final EditTextWithCustomError inputEmail;

  /**
   * Each TextInputLayout is found by its own id, independently of the edit text with a similar
   * name; bind does not check that one contains the other.
   */
  public final TextInputLayout inputLayoutContactBankAccount;

  public final TextInputLayout inputLayoutContactMessage;

  public final TextInputLayout inputLayoutContactTicketNumber;

  public final TextInputLayout inputLayoutEmail;

  public final TextInputLayout inputLayoutLogin;

  public final TextInputLayout inputLayoutName;

  public final TextInputLayout inputLayoutSurname;

  public final TextInputEditText inputLogin;

  public final TextInputEditText inputName;

  public final TextInputEditText inputSurname;

  /**
   * The three containers are all required; bind sets no visibility, so showing or hiding the
   * logged and not-logged containers is left to the caller.
   */
  public final LinearLayout layoutCore;

  public final LinearLayout loggedContainer;

  public final LinearLayout notLoggedContainer;

  /**
   * Neither this nor any other button gets a click listener from bind; the caller wires them up.
   */
  public final Button pickTicketButton;

  public final Button scanTicketButton;

  /**
   * Arguments are positional and many share a type (ten TextViews, seven TextInputLayouts, six
   * TextInputEditTexts), so swapping two of the same type still compiles but stores the wrong
   * views; bind passes them in field order.
   */
  public ContactFormBinding(ScrollView rootView, Button cancelButton,
      TextView contactFormEmailLabel, TextView contactFormEmailValue,
      TextView contactFormNameLabel, TextView contactFormNameValue, Button contactFormSendButton,
      Spinner contactFormSpinner, TextView contactFormSurnameLabel, TextView contactFormSurnameValue,
      TextView contactFormUsernameLabel, TextView contactFormUsernameValue,
      TextView errorContactBankAccount, TextView errorContactTicketNumber,
      TextInputEditText inputContactBankAccount, TextInputEditText inputContactMessage,
      TextInputEditText inputContactTicketNumber, EditTextWithCustomError inputEmail,
      TextInputLayout inputLayoutContactBankAccount, TextInputLayout inputLayoutContactMessage,
      TextInputLayout inputLayoutContactTicketNumber, TextInputLayout inputLayoutEmail,
      TextInputLayout inputLayoutLogin, TextInputLayout inputLayoutName,
      TextInputLayout inputLayoutSurname, TextInputEditText inputLogin, TextInputEditText inputName,
      TextInputEditText inputSurname, LinearLayout layoutCore, LinearLayout loggedContainer,
      LinearLayout notLoggedContainer, Button pickTicketButton, Button scanTicketButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.contactFormEmailLabel = contactFormEmailLabel;
    this.contactFormEmailValue = contactFormEmailValue;
    this.contactFormNameLabel = contactFormNameLabel;
    this.contactFormNameValue = contactFormNameValue;
    this.contactFormSendButton = contactFormSendButton;
    this.contactFormSpinner = contactFormSpinner;
    this.contactFormSurnameLabel = contactFormSurnameLabel;
    this.contactFormSurnameValue = contactFormSurnameValue;
    this.contactFormUsernameLabel = contactFormUsernameLabel;
    this.contactFormUsernameValue = contactFormUsernameValue;
    this.errorContactBankAccount = errorContactBankAccount;
    this.errorContactTicketNumber = errorContactTicketNumber;
    this.inputContactBankAccount = inputContactBankAccount;
    this.inputContactMessage = inputContactMessage;
    this.inputContactTicketNumber = inputContactTicketNumber;
    this.inputEmail = inputEmail;
    this.inputLayoutContactBankAccount = inputLayoutContactBankAccount;
    this.inputLayoutContactMessage = inputLayoutContactMessage;
    this.inputLayoutContactTicketNumber = inputLayoutContactTicketNumber;
    this.inputLayoutEmail = inputLayoutEmail;
    this.inputLayoutLogin = inputLayoutLogin;
    this.inputLayoutName = inputLayoutName;
    this.inputLayoutSurname = inputLayoutSurname;
    this.inputLogin = inputLogin;
    this.inputName = inputName;
    this.inputSurname = inputSurname;
    this.layoutCore = layoutCore;
    this.loggedContainer = loggedContainer;
    this.notLoggedContainer = notLoggedContainer;
    this.pickTicketButton = pickTicketButton;
    this.scanTicketButton = scanTicketButton;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView, so callers get the concrete root without a
   * cast.
   */
  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Walks the ids in the order written and keeps the current one in id; the first null breaks out
   * of the labeled block to the error path. For example, if both pick_ticket_button and
   * scan_ticket_button are absent, the message names pick_ticket_button because it is checked
   * first.
   */
  public static ContactFormBinding bind(View rootView) {
    int id;
    missingId: {
      // The only lookup that uses the imported R class. The constant it yields must still match a
      // view inside the hierarchy being bound, or bind stops here.
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Because the simple name R refers to the imported class, each remaining id is written with
      // the full package of the app R class.
      id = cz.pelvalin.fortuna.pl.R.id.contact_form_email_label;
      TextView contactFormEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (contactFormEmailLabel == null) {
        break missingId;
      }

      id = cz.pelvalin.fortuna.pl.R.id.contact_form_email_value;
      TextView contactFormEmailValue = ViewBindings.findChildViewById(rootView, id);
      if (contactFormEmailValue == null) {
        break missingId;
      }

      id = cz.pelvalin.fortuna.pl.R.id.contact_form_name_label;
      TextView contactFormNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (contactFormNameLabel == null) {
        break missingId;
      }

      id = cz.pelvalin.fortuna.pl.R.id.contact_form_name_value;
      TextView contactFormNameValue = ViewBindings.findChildViewById(rootView, id);
      if (contactFormNameValue == null) {
        break missingId;
      }

      id = cz.pelvalin.fortuna.pl.R.id.contact_form_send_button;
      Button contactFormSendButton = ViewBindings.findChildViewById(rootView, id);
      if (contactFormSendButton == null) {
        break missingId;
      }

      id = cz.pelvalin.fortuna.pl.R.id.contact_form_spinner;
      Spinner contactFormSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contactFormSpinner == null) {
        break missingId;
      }

      id = cz.pelvalin.fortuna.pl.R.id.contact_form_surname_label;
      TextView contactFormSurnameLabel = ViewBindings.findChildViewById(rootView, id);
      if (contactFormSurnameLabel == null) {
        break missingId;
      }

      id = cz.pelvalin.fortuna.pl.R.id.contact_form_surname_value;
      TextView contactFormSurnameValue = ViewBindings.findChildViewById(rootView, id);
      if (contactFormSurnameValue == null) {
        break missingId;
      }

      id = cz.pelvalin.fortuna.pl.R.id.contact_form_username_label;
      TextView contactFormUsernameLabel = ViewBindings.findChildViewById(rootView, id);
      if (contactFormUsernameLabel == null) {
        break missingId;
      }

      id = cz.pelvalin.fortuna.pl.R.id.contact_form_username_value;
      TextView contactFormUsernameValue = ViewBindings.findChildViewById(rootView, id);
      if (contactFormUsernameValue == null) {
        break missingId;
      }

      id = cz.pelvalin.fortuna.pl.R.id.error_contact_bank_account;
      TextView errorContactBankAccount = ViewBindings.findChildViewById(rootView, id);
      if (errorContactBankAccount == null) {
        break missingId;
      }

      id = cz.pelvalin.fortuna.pl.R.id.error_contact_ticket_number;
      TextView errorContactTicketNumber = ViewBindings.findChildViewById(rootView, id);
      if (errorContactTicketNumber == null) {
        break missingId;
      }

      id = cz.pelvalin.fortuna.pl.R.id.input_contact_bank_account;
      TextInputEditText inputContactBankAccount = ViewBindings.findChildViewById(rootView, id);
      if (inputContactBankAccount == null) {
        break missingId;
      }

      id = cz.pelvalin.fortuna.pl.R.id.input_contact_message;
      TextInputEditText inputContactMessage = ViewBindings.findChildViewById(rootView, id);
      if (inputContactMessage == null) {
        break missingId;
      }

      id = cz.pelvalin.fortuna.pl.R.id.input_contact_ticket_number;
      TextInputEditText inputContactTicketNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputContactTicketNumber == null) {
        break missingId;
      }

      // The generic helper is cast to EditTextWithCustomError at this assignment, so a view of
      // another type under this id fails with ClassCastException rather than with the missing-view
      // message.
      id = cz.pelvalin.fortuna.pl.R.id.input_email;
      EditTextWithCustomError inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = cz.pelvalin.fortuna.pl.R.id.input_layout_contact_bank_account;
      TextInputLayout inputLayoutContactBankAccount = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutContactBankAccount == null) {
        break missingId;
      }

      id = cz.pelvalin.fortuna.pl.R.id.input_layout_contact_message;
      TextInputLayout inputLayoutContactMessage = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutContactMessage == null) {
        break missingId;
      }

      id = cz.pelvalin.fortuna.pl.R.id.input_layout_contact_ticket_number;
      TextInputLayout inputLayoutContactTicketNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutContactTicketNumber == null) {
        break missingId;
      }

      id = cz.pelvalin.fortuna.pl.R.id.input_layout_email;
      TextInputLayout inputLayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutEmail == null) {
        break missingId;
      }

      id = cz.pelvalin.fortuna.pl.R.id.input_layout_login;
      TextInputLayout inputLayoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutLogin == null) {
        break missingId;
      }

      id = cz.pelvalin.fortuna.pl.R.id.input_layout_name;
      TextInputLayout inputLayoutName = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutName == null) {
        break missingId;
      }

      id = cz.pelvalin.fortuna.pl.R.id.input_layout_surname;
      TextInputLayout inputLayoutSurname = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutSurname == null) {
        break missingId;
      }

      id = cz.pelvalin.fortuna.pl.R.id.input_login;
      TextInputEditText inputLogin = ViewBindings.findChildViewById(rootView, id);
      if (inputLogin == null) {
        break missingId;
      }

      id = cz.pelvalin.fortuna.pl.R.id.input_name;
      TextInputEditText inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = cz.pelvalin.fortuna.pl.R.id.input_surname;
      TextInputEditText inputSurname = ViewBindings.findChildViewById(rootView, id);
      if (inputSurname == null) {
        break missingId;
      }

      id = cz.pelvalin.fortuna.pl.R.id.layout_core;
      LinearLayout layoutCore = ViewBindings.findChildViewById(rootView, id);
      if (layoutCore == null) {
        break missingId;
      }

      id = cz.pelvalin.fortuna.pl.R.id.logged_container;
      LinearLayout loggedContainer = ViewBindings.findChildViewById(rootView, id);
      if (loggedContainer == null) {
        break missingId;
      }

      id = cz.pelvalin.fortuna.pl.R.id.not_logged_container;
      LinearLayout notLoggedContainer = ViewBindings.findChildViewById(rootView, id);
      if (notLoggedContainer == null) {
        break missingId;
      }

      id = cz.pelvalin.fortuna.pl.R.id.pick_ticket_button;
      Button pickTicketButton = ViewBindings.findChildViewById(rootView, id);
      if (pickTicketButton == null) {
        break missingId;
      }

      id = cz.pelvalin.fortuna.pl.R.id.scan_ticket_button;
      Button scanTicketButton = ViewBindings.findChildViewById(rootView, id);
      if (scanTicketButton == null) {
        break missingId;
      }

      // The ScrollView cast happens only here, after every lookup has passed. A root of another
      // type therefore surfaces as ClassCastException, not as the missing-view error.
      return new ContactFormBinding((ScrollView) rootView, cancelButton, contactFormEmailLabel,
          contactFormEmailValue, contactFormNameLabel, contactFormNameValue, contactFormSendButton,
          contactFormSpinner, contactFormSurnameLabel, contactFormSurnameValue,
          contactFormUsernameLabel, contactFormUsernameValue, errorContactBankAccount,
          errorContactTicketNumber, inputContactBankAccount, inputContactMessage,
          inputContactTicketNumber, inputEmail, inputLayoutContactBankAccount,
          inputLayoutContactMessage, inputLayoutContactTicketNumber, inputLayoutEmail,
          inputLayoutLogin, inputLayoutName, inputLayoutSurname, inputLogin, inputName,
          inputSurname, layoutCore, loggedContainer, notLoggedContainer, pickTicketButton,
          scanTicketButton);
    }
    // Reached only through a break; id then holds the constant of the first absent view, and
    // getResourceName renders it as package:type/name text.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers need no try block; it signals a layout that
    // lacks one of the required views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
