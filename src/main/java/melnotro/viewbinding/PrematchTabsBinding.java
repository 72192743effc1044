/*
 * Binds a view whose root is a ViewPager holding one TabLayout child found by id. bind performs a
 * single lookup and throws a NullPointerException naming tabLayout_prematch if it is absent.
 * Otherwise it stores the root twice.
 */
package melnotro.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import cz.pelvalin.fortuna.pl.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PrematchTabsBinding implements ViewBinding {
  @NonNull
  public final ViewPager rootPager;

  @NonNull
  public final TabLayout prematchTabLayout;

  /**
   * Same ViewPager object as rootPager, since bind passes the cast root for both.
   */
  @NonNull
  public final ViewPager viewPager;

  public PrematchTabsBinding(@NonNull ViewPager rootPager, @NonNull TabLayout prematchTabLayout,
      @NonNull ViewPager viewPager) {
    this.rootPager = rootPager;
    this.prematchTabLayout = prematchTabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ViewPager getRoot() {
    return rootPager;
  }

  @NonNull
  public static PrematchTabsBinding bind(@NonNull View rootView) {
    // Only one child lookup is needed, so this method uses no labeled block or id variable and
    // reports the one id directly.
    TabLayout prematchTabLayout = ViewBindings.findChildViewById(rootView, R.id.tabLayout_prematch);
    if (prematchTabLayout == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tabLayout_prematch);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new PrematchTabsBinding((ViewPager) rootView, prematchTabLayout, (ViewPager) rootView);
  }
}
