/*
 * Wraps one live-odds row whose root is a MaskedLinearLayout, with direct fields for its score,
 * time, title, odds count, sport icon, button bar and an extra-info frame. inflate builds the row
 * from item_homepage_betting_live_odds without attaching it, optionally adds it to the parent, and
 * passes it to bind. bind locates each child by ID and either returns the holder or throws, naming
 * the first absent child.
 */
package melnotro.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.widgets.MaskedLinearLayout;
import cz.pelvalin.fortuna.widgets.odds.OddButtonBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LiveOddsItemBinding implements ViewBinding {
  public final MaskedLinearLayout rootView;

  public final TextView emptyMarketTextview;

  /**
   * A FrameLayout slot; bind requires it to exist but does not look into its contents.
   */
  public final FrameLayout layoutAdditionalInfo;

  /**
   * Not a separate child: bind sets it to the root view itself, so it is always the same object as
   * rootView.
   */
  public final MaskedLinearLayout maskedLayout;

  public final OddButtonBar matchOddsButtonBar;

  public final TextView matchScoreTextview;

  public final TextView matchTimeInfo;

  public final TextView matchTitleTextview;

  public final TextView oddsNumber;

  public final ImageView sportIconImageview;

  public LiveOddsItemBinding(MaskedLinearLayout rootView, TextView emptyMarketTextview, FrameLayout layoutAdditionalInfo,
      MaskedLinearLayout maskedLayout, OddButtonBar matchOddsButtonBar, TextView matchScoreTextview, TextView matchTimeInfo, TextView matchTitleTextview, TextView oddsNumber,
      ImageView sportIconImageview) {
    this.rootView = rootView;
    this.emptyMarketTextview = emptyMarketTextview;
    this.layoutAdditionalInfo = layoutAdditionalInfo;
    this.maskedLayout = maskedLayout;
    this.matchOddsButtonBar = matchOddsButtonBar;
    this.matchScoreTextview = matchScoreTextview;
    this.matchTimeInfo = matchTimeInfo;
    this.matchTitleTextview = matchTitleTextview;
    this.oddsNumber = oddsNumber;
    this.sportIconImageview = sportIconImageview;
  }

  @Override
  public MaskedLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order empty-market text, extra-info frame, button bar, score, time, title,
   * odds count, sport icon. id is updated before each one, so the exception message names the
   * first child found null.
   */
  public static LiveOddsItemBinding bind(View view) {
    int id;
    missingId: {
      id = R.id.empty_market_textview;
      TextView emptyMarketTextview = ViewBindings.findChildViewById(view, id);
      if (emptyMarketTextview != null) {
        id = R.id.layout_additionalInfo;
        FrameLayout layoutAdditionalInfo = ViewBindings.findChildViewById(view, id);
        if (layoutAdditionalInfo != null) {
          // The root is cast here, between the second and third lookups, so a root of another type
          // throws ClassCastException before the later IDs are checked. No ID check is made for
          // this reference, so it can never be the cause of the missing-view message.
          MaskedLinearLayout maskedLayout = (MaskedLinearLayout) view;
          id = R.id.match_oddsbuttonbar;
          OddButtonBar matchOddsButtonBar = ViewBindings.findChildViewById(view, id);
          if (matchOddsButtonBar != null) {
            id = R.id.match_score_textview;
            TextView matchScoreTextview = ViewBindings.findChildViewById(view, id);
            if (matchScoreTextview != null) {
              id = R.id.match_time_info;
              TextView matchTimeInfo = ViewBindings.findChildViewById(view, id);
              if (matchTimeInfo != null) {
                id = R.id.match_title_textview;
                TextView matchTitleTextview = ViewBindings.findChildViewById(view, id);
                if (matchTitleTextview != null) {
                  id = R.id.odds_number;
                  TextView oddsNumber = ViewBindings.findChildViewById(view, id);
                  if (oddsNumber != null) {
                    id = R.id.sport_icon_imageview;
                    ImageView sportIconImageview = ViewBindings.findChildViewById(view, id);
                    if (sportIconImageview != null) {
                      return new LiveOddsItemBinding((MaskedLinearLayout) view, emptyMarketTextview, layoutAdditionalInfo, maskedLayout, matchOddsButtonBar, matchScoreTextview, matchTimeInfo, matchTitleTextview, oddsNumber, sportIconImageview);
                    }
                  }
                }
              }
            }
          }
        }
      }
      break missingId;
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LiveOddsItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent is passed so the row's layout params come from it, but attach is false. addView below
    // attaches the row only when asked, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_homepage_betting_live_odds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
