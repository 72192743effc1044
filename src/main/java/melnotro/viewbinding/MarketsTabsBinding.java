/*
 * Binds an already inflated LinearLayout holding a ViewPager2 and a ScalableTabLayout; only bind
 * is offered, so the caller supplies the view tree. bind finds the pager, then the tab layout,
 * throws naming the first absent id, and then casts the root.
 */
package melnotro.viewbinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.view.ScalableTabLayout;

public final class MarketsTabsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ViewPager2 marketsPager;

  @NonNull
  public final ScalableTabLayout tabLayout;

  public MarketsTabsBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 marketsPager,
      @NonNull ScalableTabLayout tabLayout) {
    this.rootView = rootView;
    this.marketsPager = marketsPager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketsTabsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The pager is checked first, so if both views are absent, the message names markets_pager.
      id = R.id.markets_pager;
      ViewPager2 marketsPager = ViewBindings.findChildViewById(rootView, id);
      if (marketsPager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      ScalableTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Runs only after both lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new MarketsTabsBinding((LinearLayout) rootView, marketsPager, tabLayout);
    }
    // id is whichever lookup failed, so its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
