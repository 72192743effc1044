/*
 * Gives typed, non-null access to the views of the fragment_verify_bank_account layout under a
 * RelativeLayout root. inflate creates that view tree and passes its root to bind. bind searches
 * the tree for each required id in turn, wraps the included top bar in its own
 * FragmentTopBarBinding, and builds the object only when every view is found. If any view is
 * absent, bind throws a NullPointerException naming that id instead of returning a partly filled
 * object, so every field can be used without null checks.
 */
package melnotro.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cz.pelvalin.fortuna.pl.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentVerifyBankAccountBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView closeButton;

  /**
   * Stores the binding for the included top bar rather than its root view; the included views are
   * reached through this object's own fields.
   */
  @NonNull
  public final FragmentTopBarBinding fragmentTopBar;

  @NonNull
  public final TextView ibanError;

  @NonNull
  public final ImageView iconCheck1;

  @NonNull
  public final RelativeLayout inputField;

  @NonNull
  public final TextView inputFieldLabel;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout progressBarContainer;

  @NonNull
  public final TextView textViewProgress;

  @NonNull
  public final Button uploadButton;

  @NonNull
  public final Button verifyBankCameraButton;

  @NonNull
  public final TextView verifyBankCameraInfo;

  @NonNull
  public final ImageView verifyBankCoin;

  @NonNull
  public final TextView verifyBankDocumentText;

  @NonNull
  public final TextView verifyBankDocumentTitle;

  @NonNull
  public final EditText verifyBankIbanInput;

  @NonNull
  public final TextView verifyBankIbanTitle;

  @NonNull
  public final TextView verifyBankInfoText;

  @NonNull
  public final TextView verifyBankInfoTitle;

  @NonNull
  public final TextView verifyBankStepOne;

  @NonNull
  public final TextView verifyBankStepTwo;

  /**
   * Assigns each argument to its field with no checks. bind is the path that keeps the non-null
   * promise, so a direct caller must supply views that meet the same rules.
   */
  public FragmentVerifyBankAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeButton, @NonNull FragmentTopBarBinding fragmentTopBar,
      @NonNull TextView ibanError, @NonNull ImageView iconCheck1,
      @NonNull RelativeLayout inputField, @NonNull TextView inputFieldLabel,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout progressBarContainer,
      @NonNull TextView textViewProgress, @NonNull Button uploadButton,
      @NonNull Button verifyBankCameraButton, @NonNull TextView verifyBankCameraInfo,
      @NonNull ImageView verifyBankCoin, @NonNull TextView verifyBankDocumentText,
      @NonNull TextView verifyBankDocumentTitle, @NonNull EditText verifyBankIbanInput,
      @NonNull TextView verifyBankIbanTitle, @NonNull TextView verifyBankInfoText,
      @NonNull TextView verifyBankInfoTitle, @NonNull TextView verifyBankStepOne,
      @NonNull TextView verifyBankStepTwo) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.fragmentTopBar = fragmentTopBar;
    this.ibanError = ibanError;
    this.iconCheck1 = iconCheck1;
    this.inputField = inputField;
    this.inputFieldLabel = inputFieldLabel;
    this.progressBar = progressBar;
    this.progressBarContainer = progressBarContainer;
    this.textViewProgress = textViewProgress;
    this.uploadButton = uploadButton;
    this.verifyBankCameraButton = verifyBankCameraButton;
    this.verifyBankCameraInfo = verifyBankCameraInfo;
    this.verifyBankCoin = verifyBankCoin;
    this.verifyBankDocumentText = verifyBankDocumentText;
    this.verifyBankDocumentTitle = verifyBankDocumentTitle;
    this.verifyBankIbanInput = verifyBankIbanInput;
    this.verifyBankIbanTitle = verifyBankIbanTitle;
    this.verifyBankInfoText = verifyBankInfoText;
    this.verifyBankInfoTitle = verifyBankInfoTitle;
    this.verifyBankStepOne = verifyBankStepOne;
    this.verifyBankStepTwo = verifyBankStepTwo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it. With false,
   * parent may be null and the view is returned detached.
   */
  @NonNull
  public static FragmentVerifyBankAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout's own root rather than
    // parent, which bind needs. The view is then added by hand, and a non-null parent still lends
    // its layout params.
    View root = inflater.inflate(R.layout.fragment_verify_bank_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup narrows the found view to the declared widget type by assignment, so a view of
   * another type under the same id throws ClassCastException. The lookups run in field order and
   * stop at the first missing view, leaving later ids unchecked.
   */
  @NonNull
  public static FragmentVerifyBankAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before every lookup so that, after a break, it still holds the id that failed.
      // For example, with close_button present and fragment_top_bar absent, the message names
      // fragment_top_bar.
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.fragment_top_bar;
      // Held as a plain View only until it is handed to FragmentTopBarBinding.bind; when the
      // include is missing, the break here comes before that call.
      View fragmentTopBar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTopBar == null) {
        break missingId;
      }
      FragmentTopBarBinding binding_fragmentTopBar = FragmentTopBarBinding.bind(fragmentTopBar);

      id = R.id.iban_error;
      TextView ibanError = ViewBindings.findChildViewById(rootView, id);
      if (ibanError == null) {
        break missingId;
      }

      id = R.id.icon_check1;
      ImageView iconCheck1 = ViewBindings.findChildViewById(rootView, id);
      if (iconCheck1 == null) {
        break missingId;
      }

      id = R.id.input_field;
      RelativeLayout inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.input_field_label;
      TextView inputFieldLabel = ViewBindings.findChildViewById(rootView, id);
      if (inputFieldLabel == null) {
        break missingId;
      }

      // The same progress_bar id is narrowed to ContentLoadingProgressBar in MainScreenBinding.
      // Here any ProgressBar, including a subclass, satisfies the assignment, since the expected
      // type comes from this layout.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_container;
      RelativeLayout progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = R.id.textView_progress;
      TextView textViewProgress = ViewBindings.findChildViewById(rootView, id);
      if (textViewProgress == null) {
        break missingId;
      }

      id = R.id.upload_button;
      Button uploadButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadButton == null) {
        break missingId;
      }

      id = R.id.verify_bank_camera_button;
      Button verifyBankCameraButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyBankCameraButton == null) {
        break missingId;
      }

      id = R.id.verify_bank_camera_info;
      TextView verifyBankCameraInfo = ViewBindings.findChildViewById(rootView, id);
      if (verifyBankCameraInfo == null) {
        break missingId;
      }

      id = R.id.verify_bank_coin;
      ImageView verifyBankCoin = ViewBindings.findChildViewById(rootView, id);
      if (verifyBankCoin == null) {
        break missingId;
      }

      id = R.id.verify_bank_document_text;
      TextView verifyBankDocumentText = ViewBindings.findChildViewById(rootView, id);
      if (verifyBankDocumentText == null) {
        break missingId;
      }

      id = R.id.verify_bank_document_title;
      TextView verifyBankDocumentTitle = ViewBindings.findChildViewById(rootView, id);
      if (verifyBankDocumentTitle == null) {
        break missingId;
      }

      // Narrowed to EditText, so callers get text input methods on this field without a cast; a
      // different widget under this id fails at this assignment.
      id = R.id.verify_bank_iban_input;
      EditText verifyBankIbanInput = ViewBindings.findChildViewById(rootView, id);
      if (verifyBankIbanInput == null) {
        break missingId;
      }

      id = R.id.verify_bank_iban_title;
      TextView verifyBankIbanTitle = ViewBindings.findChildViewById(rootView, id);
      if (verifyBankIbanTitle == null) {
        break missingId;
      }

      id = R.id.verify_bank_info_text;
      TextView verifyBankInfoText = ViewBindings.findChildViewById(rootView, id);
      if (verifyBankInfoText == null) {
        break missingId;
      }

      id = R.id.verify_bank_info_title;
      TextView verifyBankInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (verifyBankInfoTitle == null) {
        break missingId;
      }

      id = R.id.verify_bank_step_one;
      TextView verifyBankStepOne = ViewBindings.findChildViewById(rootView, id);
      if (verifyBankStepOne == null) {
        break missingId;
      }

      id = R.id.verify_bank_step_two;
      TextView verifyBankStepTwo = ViewBindings.findChildViewById(rootView, id);
      if (verifyBankStepTwo == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root cast throws ClassCastException unless
      // the layout's top element is a RelativeLayout.
      return new FragmentVerifyBankAccountBinding((RelativeLayout) rootView, closeButton,
          binding_fragmentTopBar, ibanError, iconCheck1, inputField, inputFieldLabel, progressBar,
          progressBarContainer, textViewProgress, uploadButton, verifyBankCameraButton,
          verifyBankCameraInfo, verifyBankCoin, verifyBankDocumentText, verifyBankDocumentTitle,
          verifyBankIbanInput, verifyBankIbanTitle, verifyBankInfoText, verifyBankInfoTitle,
          verifyBankStepOne, verifyBankStepTwo);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, so the message shows a readable id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
