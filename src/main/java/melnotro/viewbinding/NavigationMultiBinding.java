/*
 * Binds the activity_navigation_multi layout, rooted at a DrawerLayout. It holds two direct views
 * and two nested bindings built from container views inside it. bind looks up the bottom
 * navigation and warning text, then casts the root. It then finds each container by id and passes
 * it to that container type's own bind, storing the result. An absent direct view or container
 * throws naming its id.
 */
package melnotro.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.view.FortunaBottomNavigationView;

public final class NavigationMultiBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final FortunaBottomNavigationView bottomNavigationView;

  @NonNull
  public final TextView clientWarningText;

  /**
   * Same object as rootView, taken by cast rather than lookup.
   */
  @NonNull
  public final DrawerLayout drawerRoot;

  /**
   * A nested binding, not a view; the views inside this container are reached through it.
   */
  @NonNull
  public final CollapsingChatBinding activityContentContainer;

  @NonNull
  public final DrawerBinding drawerContentContainer;

  public NavigationMultiBinding(@NonNull DrawerLayout rootView,
      @NonNull FortunaBottomNavigationView bottomNavigationView,
      @NonNull TextView clientWarningText, @NonNull DrawerLayout drawerRoot,
      @NonNull CollapsingChatBinding activityContentContainer,
      @NonNull DrawerBinding drawerContentContainer) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.clientWarningText = clientWarningText;
    this.drawerRoot = drawerRoot;
    this.activityContentContainer = activityContentContainer;
    this.drawerContentContainer = drawerContentContainer;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationMultiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_navigation_multi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationMultiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomNavigationView;
      // Assigned through a generic lookup, so a view with this id that is not a
      // FortunaBottomNavigationView throws ClassCastException at the assignment.
      FortunaBottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView,
          id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.clientWarningText;
      TextView clientWarningText = ViewBindings.findChildViewById(rootView, id);
      if (clientWarningText == null) {
        break missingId;
      }

      // The cast comes after the first two lookups, so a root that is not a DrawerLayout fails
      // here only once both views are found.
      DrawerLayout drawerRoot = (DrawerLayout) rootView;

      id = R.id.layoutActivityContentContainer;
      // Plain View is enough because the container is only passed on. The null check covers only
      // the container itself; anything absent inside it is left to CollapsingChatBinding.bind.
      View layoutActivityContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutActivityContentContainer == null) {
        break missingId;
      }
      // Nothing here catches exceptions, so any failure inside the nested bind propagates
      // unchanged. It also runs before the drawer container is checked, so a fault in this
      // container is reported first.
      CollapsingChatBinding activityContentContainer = CollapsingChatBinding.bind(layoutActivityContentContainer);

      id = R.id.layoutDrawerContentContainer;
      View layoutDrawerContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutDrawerContentContainer == null) {
        break missingId;
      }
      // Same pattern as the content container: only the container's presence is checked here, and
      // the rest is up to DrawerBinding.bind.
      DrawerBinding drawerContentContainer = DrawerBinding.bind(layoutDrawerContentContainer);

      return new NavigationMultiBinding((DrawerLayout) rootView, bottomNavigationView,
          clientWarningText, drawerRoot, activityContentContainer, drawerContentContainer);
    }
    // Only the four ids looked up directly here can reach this message; failures inside the nested
    // bindings leave by their own exceptions.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
