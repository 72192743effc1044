/*
 * Binds an already inflated HorizontalScrollView holding a RadioGroup and two RadioButtons. The
 * class offers only bind, so the caller must supply the view tree. bind finds the group and both
 * buttons by id and throws naming the first absent one. Both rootView and scrollRootView are
 * filled from the same cast of the root.
 */
package melnotro.viewbinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.fortuna.pl.R;

public final class FilterGroupBinding implements ViewBinding {
  @NonNull
  public final HorizontalScrollView rootView;

  @NonNull
  public final RadioGroup filterGroup;

  @NonNull
  public final RadioButton groupFilterAll;

  @NonNull
  public final RadioButton groupFilterCombinable;

  /**
   * Same object as rootView, not a separate child view.
   */
  @NonNull
  public final HorizontalScrollView scrollRootView;

  public FilterGroupBinding(@NonNull HorizontalScrollView rootView,
      @NonNull RadioGroup filterGroup, @NonNull RadioButton groupFilterAll,
      @NonNull RadioButton groupFilterCombinable,
      @NonNull HorizontalScrollView scrollRootView) {
    this.rootView = rootView;
    this.filterGroup = filterGroup;
    this.groupFilterAll = groupFilterAll;
    this.groupFilterCombinable = groupFilterCombinable;
    this.scrollRootView = scrollRootView;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterGroupBinding bind(@NonNull View rootView) {
    int id;
    // Order decides what is reported: filter_group is checked first, so if the group and a button
    // are both absent, the message names filter_group.
    missingId: {
      id = R.id.filter_group;
      RadioGroup filterGroup = ViewBindings.findChildViewById(rootView, id);
      if (filterGroup == null) {
        break missingId;
      }

      id = R.id.group_filter_all;
      RadioButton groupFilterAll = ViewBindings.findChildViewById(rootView, id);
      if (groupFilterAll == null) {
        break missingId;
      }

      id = R.id.group_filter_combinable;
      RadioButton groupFilterCombinable = ViewBindings.findChildViewById(rootView, id);
      if (groupFilterCombinable == null) {
        break missingId;
      }

      // The root is cast, not looked up by id, and this happens only after all three lookups pass.
      // A root of another type therefore throws ClassCastException here, not the missing-view
      // exception.
      HorizontalScrollView scrollRootView = (HorizontalScrollView) rootView;

      return new FilterGroupBinding((HorizontalScrollView) rootView, filterGroup, groupFilterAll,
          groupFilterCombinable, scrollRootView);
    }
    // id still holds the constant from the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
