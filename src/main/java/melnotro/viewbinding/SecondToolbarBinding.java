/*
 * Binds a small toolbar layout with a RelativeLayout root to its image and title views, found by
 * id. bind checks the image first, then the title, and throws a NullPointerException naming the
 * first absent id; otherwise the constructor just stores both along with the root.
 */
package melnotro.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.fortuna.pl.R;

public final class SecondToolbarBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final ImageView imageSecondToolbar;

  public final TextView titleSecondToolbar;

  public SecondToolbarBinding(RelativeLayout rootView, ImageView imageSecondToolbar,
      TextView titleSecondToolbar) {
    this.rootView = rootView;
    this.imageSecondToolbar = imageSecondToolbar;
    this.titleSecondToolbar = titleSecondToolbar;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static SecondToolbarBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.imageSecondToolbar;
      ImageView imageSecondToolbar = ViewBindings.findChildViewById(rootView, id);
      if (imageSecondToolbar == null) {
        break missingId;
      }

      id = R.id.titleSecondToolbar;
      TextView titleSecondToolbar = ViewBindings.findChildViewById(rootView, id);
      if (titleSecondToolbar == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed, so a root that is not a RelativeLayout
      // fails with ClassCastException instead.
      return new SecondToolbarBinding((RelativeLayout) rootView, imageSecondToolbar,
          titleSecondToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
