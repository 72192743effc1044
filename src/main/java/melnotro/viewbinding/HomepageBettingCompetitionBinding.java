/*
 * Wraps the item_homepage_betting_competition layout, a LinearLayout root holding an icon and a
 * league text. inflate creates the tree and hands its root to bind. bind resolves both children
 * and throws NullPointerException with the resource name of the first one missing.
 */
package melnotro.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cz.pelvalin.fortuna.pl.R;

public final class HomepageBettingCompetitionBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView leagueText;

  public HomepageBettingCompetitionBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView leagueText) {
    this.rootView = rootView;
    this.icon = icon;
    this.leagueText = leagueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomepageBettingCompetitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the inflated root, not parent, while a non-null
    // parent still supplies layout params. attachToParent true requires a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.item_homepage_betting_competition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomepageBettingCompetitionBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it naming the first missing child. If
    // the icon is absent, text_league is never searched.
    missingId: {
      id = R.id.imageView_icon;
      ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text_league;
      TextView leagueText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (leagueText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both children were
      // found.
      return new HomepageBettingCompetitionBinding((LinearLayout) rootView, icon, leagueText);
    }
    // Converts the int id to its full resource name so the failure message identifies the view by
    // name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
