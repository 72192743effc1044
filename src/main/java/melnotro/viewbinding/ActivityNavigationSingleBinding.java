/*
 * Wraps the activity_navigation_single layout so callers can reach its warning text and its nested
 * content container through typed fields instead of repeated id lookups. A caller gets an instance
 * from inflate, which builds the view tree and hands its root to bind, or calls bind directly on a
 * tree that already exists. bind resolves each required child in turn and wraps the container in
 * its own CollapsingChatBinding. If a child is missing, it throws a NullPointerException naming
 * the first missing id.
 */
package melnotro.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.widgets.AppContentLayout;

public final class ActivityNavigationSingleBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final AppContentLayout rootView;

  @NonNull
  public final TextView clientWarningText;

  /**
   * Binding for the nested container, built by CollapsingChatBinding.bind from the view found
   * under layoutActivityContentContainer.
   */
  @NonNull
  public final CollapsingChatBinding contentContainer;

  public ActivityNavigationSingleBinding(@NonNull AppContentLayout rootView,
      @NonNull TextView clientWarningText,
      @NonNull CollapsingChatBinding contentContainer) {
    this.rootView = rootView;
    this.clientWarningText = clientWarningText;
    this.contentContainer = contentContainer;
  }

  @Override
  @NonNull
  public AppContentLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNavigationSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavigationSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false makes this call return the inflated root rather than parent, and
    // bind needs that root to cast. A non-null parent still supplies layout params. Attaching is
    // done by hand below, so attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_navigation_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavigationSingleBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id holding the first missing
    // one. For example, if the warning text is absent, the container is never searched and id
    // stays at clientWarningText.
    missingId: {
      id = R.id.clientWarningText;
      TextView clientWarningText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clientWarningText == null) {
        break missingId;
      }

      id = R.id.layoutActivityContentContainer;
      View layoutActivityContentContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layoutActivityContentContainer == null) {
        break missingId;
      }
      CollapsingChatBinding contentContainer =
          CollapsingChatBinding.bind(layoutActivityContentContainer);

      // A root that is not an AppContentLayout fails here with ClassCastException, after both
      // children were found.
      return new ActivityNavigationSingleBinding((AppContentLayout) rootView, clientWarningText,
          contentContainer);
    }
    // getResourceName turns the int id into its full name, so the message ends in something like
    // id/clientWarningText rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
