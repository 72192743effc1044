/*
 * Gives typed access to R.layout.fragmentdialog_vegas_switch: a ConstraintLayout root with a
 * CheckBox and a TextView under it. inflate builds the tree and passes its root to bind. bind
 * looks up vegasSwitchCheckbox and then vegasSwitchContent and throws at the first one absent,
 * naming it.
 */
package melnotro.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cz.pelvalin.fortuna.pl.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VegasSwitchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox vegasSwitchCheckbox;

  @NonNull
  public final TextView vegasSwitchContent;

  public VegasSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox vegasSwitchCheckbox, @NonNull TextView vegasSwitchContent) {
    this.rootView = rootView;
    this.vegasSwitchCheckbox = vegasSwitchCheckbox;
    this.vegasSwitchContent = vegasSwitchContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no one-argument overload, so callers always pass a parent, which may be null, and an
   * attach flag.
   */
  @NonNull
  public static VegasSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent stays out of the inflate call and drives the addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragmentdialog_vegas_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VegasSwitchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The checkbox is searched first, so with both ids absent the message names
      // vegasSwitchCheckbox.
      id = R.id.vegasSwitchCheckbox;
      CheckBox vegasSwitchCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (vegasSwitchCheckbox == null) {
        break missingId;
      }

      id = R.id.vegasSwitchContent;
      TextView vegasSwitchContent = ViewBindings.findChildViewById(rootView, id);
      if (vegasSwitchContent == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after both lookups
      // succeed.
      return new VegasSwitchBinding((ConstraintLayout) rootView, vegasSwitchCheckbox,
          vegasSwitchContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
