/*
 * Wraps a view that is itself a ViewPager. rootView and pager are the same object, and bind does
 * no child lookup.
 */
package melnotro.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public final class PagerBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ViewPager rootView;

  @NonNull
  public final ViewPager pager;

  public PagerBinding(@NonNull ViewPager rootView, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerBinding bind(@NonNull View rootView) {
    // An explicit null check throws NullPointerException with the message rootView. A root that is
    // not a ViewPager fails with ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ViewPager pager = (ViewPager) rootView;

    return new PagerBinding(pager, pager);
  }
}
