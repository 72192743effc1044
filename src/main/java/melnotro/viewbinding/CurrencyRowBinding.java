/*
 * Wraps a RelativeLayout row holding a currency text, a label text and a values text. inflate
 * creates it from the ticket detail combination layout and passes the root to bind. bind can also
 * be called on a row already in a hierarchy, as WinInfoBinding does for its subheader.
 */
package melnotro.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.fortuna.pl.R;

public final class CurrencyRowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView currencyText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valuesText;

  public CurrencyRowBinding(@NonNull RelativeLayout rootView, @NonNull TextView currencyText,
      @NonNull TextView labelText, @NonNull TextView valuesText) {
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

  @NonNull
  public static CurrencyRowBinding bind(@NonNull View rootView) {
    // The three lookups run in field order. The first null ends the block with id still set to
    // that child, so the message names it; for example, a missing values_textview is reported
    // after two successful lookups.
    int id;
    missingId: {
      id = R.id.currency_textview;
      TextView currencyText = ViewBindings.findChildViewById(rootView, id);
      if (currencyText == null) {
        break missingId;
      }

      id = R.id.label_textview;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.values_textview;
      TextView valuesText = ViewBindings.findChildViewById(rootView, id);
      if (valuesText == null) {
        break missingId;
      }

      // The cast requires the row root to be a RelativeLayout. A row bound through WinInfoBinding
      // must meet the same requirement.
      return new CurrencyRowBinding((RelativeLayout) rootView, currencyText, labelText,
          valuesText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CurrencyRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation with parent supplies layout params. The view is attached afterwards only
    // on request, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_ticketdetail_falc_combination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
