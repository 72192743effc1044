/*
 * Wraps the LinearLayout root of quickbet_deposit and binds none of its child views. inflate
 * inflates it unattached, adds it to the parent only when asked, and passes it to bind.
 */
package melnotro.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import cz.pelvalin.fortuna.pl.R;

/**
 * Binds the stake input of the quick bet (quickbet_deposit); its views are looked up by
 * QuickbetDepositInputHolder.
 */
public final class QuickbetDepositBinding implements ViewBinding {
  public final LinearLayout rootView;

  public QuickbetDepositBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static QuickbetDepositBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.quickbet_deposit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static QuickbetDepositBinding bind(View rootView) {
    // No id is checked, so any LinearLayout is accepted; a root of another type throws
    // ClassCastException.
    return new QuickbetDepositBinding((LinearLayout) rootView);
  }
}
