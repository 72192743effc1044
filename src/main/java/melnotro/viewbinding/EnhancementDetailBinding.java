/*
 * Binds the enhancement detail screen: a LinearLayout root with a bonus image, activate and deny
 * buttons, an activation progress bar, and name, description, terms title and terms texts. inflate
 * builds the layout detached, optionally adds it to parent, then calls bind. bind resolves all
 * eight children in a fixed order. It either returns a fully populated binding or throws for the
 * first child it cannot find, so no field is left null.
 */
package melnotro.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.fortuna.pl.R;

public final class EnhancementDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView bonusImage;

  @NonNull
  public final Button activateButton;

  @NonNull
  public final Button denyButton;

  /**
   * Looked up through the id progressBar_activation.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView terms;

  @NonNull
  public final TextView termsTitle;

  public EnhancementDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bonusImage, @NonNull Button activateButton, @NonNull Button denyButton,
      @NonNull ProgressBar progressBar, @NonNull TextView description, @NonNull TextView name,
      @NonNull TextView terms, @NonNull TextView termsTitle) {
    this.rootView = rootView;
    this.bonusImage = bonusImage;
    this.activateButton = activateButton;
    this.denyButton = denyButton;
    this.progressBar = progressBar;
    this.description = description;
    this.name = name;
    this.terms = terms;
    this.termsTitle = termsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnhancementDetailBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the code after the labelled block knows which child was
    // missing.
    int id;
    missingId: {
      id = R.id.bonus_image;
      ImageView bonusImage = ViewBindings.findChildViewById(rootView, id);
      if (bonusImage == null) {
        break missingId;
      }

      // Button field names differ from their ids: activateButton comes from
      // button_enhancement_activate and denyButton from button_enhancement_deny.
      id = R.id.button_enhancement_activate;
      Button activateButton = ViewBindings.findChildViewById(rootView, id);
      if (activateButton == null) {
        break missingId;
      }

      id = R.id.button_enhancement_deny;
      Button denyButton = ViewBindings.findChildViewById(rootView, id);
      if (denyButton == null) {
        break missingId;
      }

      id = R.id.progressBar_activation;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textView_enhancement_description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.textView_enhancement_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.textView_enhancement_terms;
      TextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.textView_enhancement_terms_title;
      TextView termsTitle = ViewBindings.findChildViewById(rootView, id);
      if (termsTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. A root of any other type throws
      // ClassCastException even when every child is present.
      return new EnhancementDetailBinding((LinearLayout) rootView, bonusImage, activateButton,
          denyButton, progressBar, description, name, terms, termsTitle);
    }
    // For example, if the terms title text is absent, id still equals
    // textView_enhancement_terms_title and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EnhancementDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_jalvedor_enhancement_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
