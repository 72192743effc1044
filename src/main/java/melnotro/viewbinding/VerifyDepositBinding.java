/*
 * Holds typed references to the views of the deposit verification layout, including a nested
 * binding for the included top toolbar. inflate creates the layout and hands it to bind. bind
 * looks up sixteen child views in a fixed order and stops at the first one missing, throwing with
 * that view's resource name. Otherwise it casts the root to RelativeLayout and builds the binding
 * from the found views.
 */
package melnotro.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cz.pelvalin.fortuna.pl.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VerifyDepositBinding implements ViewBinding {
  /**
   * The root of the inflated layout, which getRoot returns. bind fills it with the view it was
   * given, cast to RelativeLayout.
   */
  public final RelativeLayout rootView;

  public final Button buttonHelp;

  public final Button buttonVerifyDeposit;

  public final ImageView closeButton;

  public final RelativeLayout contentTitle;

  /**
   * Binding for the included toolbar, built by SecondToolbarBinding.bind from the view with id
   * fragment_top_bar instead of holding that view directly.
   */
  public final SecondToolbarBinding fragmentTopBar;

  public final ImageView icon;

  public final TextView info;

  public final RelativeLayout inputField;

  public final TextView inputFieldLabel;

  public final ProgressBar progressBar;

  public final RelativeLayout progressBarContainer;

  public final TextView subtitle;

  public final TextView textViewProgress;

  public final TextView title;

  public final Button uploadButton;

  public final FrameLayout uploadButtonWrap;

  /**
   * Stores the references as given, with no null checks; bind calls it only after every lookup has
   * returned a view.
   */
  public VerifyDepositBinding(RelativeLayout rootView, Button buttonHelp,
      Button buttonVerifyDeposit, ImageView closeButton,
      RelativeLayout contentTitle, SecondToolbarBinding fragmentTopBar,
      ImageView icon, TextView info, RelativeLayout inputField,
      TextView inputFieldLabel, ProgressBar progressBar,
      RelativeLayout progressBarContainer, TextView subtitle,
      TextView textViewProgress, TextView title, Button uploadButton,
      FrameLayout uploadButtonWrap) {
    this.rootView = rootView;
    this.buttonHelp = buttonHelp;
    this.buttonVerifyDeposit = buttonVerifyDeposit;
    this.closeButton = closeButton;
    this.contentTitle = contentTitle;
    this.fragmentTopBar = fragmentTopBar;
    this.icon = icon;
    this.info = info;
    this.inputField = inputField;
    this.inputFieldLabel = inputFieldLabel;
    this.progressBar = progressBar;
    this.progressBarContainer = progressBarContainer;
    this.subtitle = subtitle;
    this.textViewProgress = textViewProgress;
    this.title = title;
    this.uploadButton = uploadButton;
    this.uploadButtonWrap = uploadButtonWrap;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static VerifyDepositBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the layout root itself, not the parent. The root
    // is added by hand when attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_verify_deposit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VerifyDepositBinding bind(View rootView) {
    int id;
    // Each step assigns id before searching, so when a lookup returns null and control breaks out
    // of the block, id still identifies the missing view for the message below.
    missingId: {
      id = R.id.button_help;
      Button buttonHelp = ViewBindings.findChildViewById(rootView, id);
      if (buttonHelp == null) {
        break missingId;
      }

      id = R.id.button_verify_deposit;
      Button buttonVerifyDeposit = ViewBindings.findChildViewById(rootView, id);
      if (buttonVerifyDeposit == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.content_title;
      RelativeLayout contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.fragment_top_bar;
      View fragmentTopBar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTopBar == null) {
        break missingId;
      }
      // The found toolbar view is wrapped in its own binding before the remaining lookups
      // continue.
      SecondToolbarBinding binding_fragmentTopBar = SecondToolbarBinding.bind(fragmentTopBar);

      // The icon, info and title lookups use ids from the com.exponea.sdk R class rather than the
      // app's own R, so the matching views must carry those id values.
      id = com.exponea.sdk.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = com.exponea.sdk.R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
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

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.textView_progress;
      TextView textViewProgress = ViewBindings.findChildViewById(rootView, id);
      if (textViewProgress == null) {
        break missingId;
      }

      id = com.exponea.sdk.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.upload_button;
      Button uploadButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadButton == null) {
        break missingId;
      }

      id = R.id.upload_button_wrap;
      FrameLayout uploadButtonWrap = ViewBindings.findChildViewById(rootView, id);
      if (uploadButtonWrap == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The root is cast to RelativeLayout, so a
      // layout with a different root type throws ClassCastException here.
      return new VerifyDepositBinding((RelativeLayout) rootView, buttonHelp, buttonVerifyDeposit,
          closeButton, contentTitle, binding_fragmentTopBar, icon, info, inputField, inputFieldLabel,
          progressBar, progressBarContainer, subtitle, textViewProgress, title, uploadButton,
          uploadButtonWrap);
    }
    // getResourceName turns the numeric id into its package:type/name form. For example, a missing
    // progress_bar yields a message ending in id/progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
