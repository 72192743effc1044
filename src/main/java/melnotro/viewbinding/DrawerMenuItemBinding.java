/*
 * Binds a drawer menu item made of an arrow image, an icon image and a title text. Unlike the
 * other inflate methods here, this inflate always attaches: the layout is inflated into parent and
 * bind then runs on parent itself. As a result, rootView is the parent and getRoot returns it.
 */
package melnotro.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.fortuna.pl.R;

public final class DrawerMenuItemBinding implements ViewBinding {
  /**
   * Typed as plain View because bind accepts any root without casting it.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView imageViewArrow;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView itemTitle;

  public DrawerMenuItemBinding(@NonNull View rootView, @NonNull ImageView imageViewArrow,
      @NonNull ImageView iconImage, @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.imageViewArrow = imageViewArrow;
    this.iconImage = iconImage;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerMenuItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView_arrow;
      ImageView imageViewArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrow == null) {
        break missingId;
      }

      id = R.id.imageView_icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.textView_item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      return new DrawerMenuItemBinding(rootView, imageViewArrow, iconImage, itemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DrawerMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not checked at run time, so this explicit test throws with the message
    // parent before inflation is attempted.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The item views are inflated straight into the parent, which then serves as the root.
    inflater.inflate(R.layout.view_drawer_menu_item, parent);
    // The search covers every child of parent, not only the views just inflated.
    return bind(parent);
  }
}
