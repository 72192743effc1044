/*
 * Binds a ticket-detail row rooted in a RelativeLayout with three texts for a label, values and a
 * currency. inflate builds the adapter_ticketdetail_win_combination layout, and bind resolves the
 * three children in order, returning the binding or throwing an exception with the first missing
 * id.
 */
package melnotro.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cz.pelvalin.fortuna.pl.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WinCombinationBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView currencyText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valuesText;

  /**
   * Field names differ from the ids they are read from: currencyText comes from
   * wininfo_currency_textview, labelText from wininfo_label_textview and valuesText from
   * wininfo_values_textview.
   */
  public WinCombinationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView currencyText, @NonNull TextView labelText, @NonNull TextView valuesText) {
    this.rootView = rootView;
    this.currencyText = currencyText;
    this.labelText = labelText;
    this.valuesText = valuesText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, the parent must be non-null, since addView is called on it
   * directly after inflating with attachToRoot false.
   */
  @NonNull
  public static WinCombinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_ticketdetail_win_combination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WinCombinationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.wininfo_currency_textview;
      TextView currencyText = ViewBindings.findChildViewById(rootView, id);
      if (currencyText == null) {
        break missingId;
      }

      id = R.id.wininfo_label_textview;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.wininfo_values_textview;
      TextView valuesText = ViewBindings.findChildViewById(rootView, id);
      if (valuesText == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all three
      // lookups have passed.
      return new WinCombinationBinding((RelativeLayout) rootView, currencyText, labelText,
          valuesText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
