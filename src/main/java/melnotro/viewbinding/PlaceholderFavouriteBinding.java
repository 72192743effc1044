/*
 * Wraps the placeholder_favourite layout. inflate creates the view tree and passes its
 * LinearLayout root to bind, which looks up an icon and two text views and keeps typed references
 * to them. bind throws a NullPointerException naming the first id it cannot find.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlaceholderFavouriteBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView placeholderFontIcon;

  @NonNull
  public final TextView placeholderSubtext;

  @NonNull
  public final TextView placeholderText;

  public PlaceholderFavouriteBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView placeholderFontIcon, @NonNull TextView placeholderSubtext,
      @NonNull TextView placeholderText) {
    this.rootView = rootView;
    this.placeholderFontIcon = placeholderFontIcon;
    this.placeholderSubtext = placeholderSubtext;
    this.placeholderText = placeholderText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderFavouriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root, which bind casts. When
    // attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.placeholder_favourite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches for placeholder_font_icon, placeholder_subtext and placeholder_text in that order.
   * For example, if only placeholder_text is missing, both earlier lookups succeed and the message
   * names placeholder_text.
   */
  @NonNull
  public static PlaceholderFavouriteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.placeholder_font_icon;
      ImageView placeholderFontIcon = ViewBindings.findChildViewById(rootView, id);
      if (placeholderFontIcon == null) {
        break missingId;
      }

      id = R.id.placeholder_subtext;
      TextView placeholderSubtext = ViewBindings.findChildViewById(rootView, id);
      if (placeholderSubtext == null) {
        break missingId;
      }

      id = R.id.placeholder_text;
      TextView placeholderText = ViewBindings.findChildViewById(rootView, id);
      if (placeholderText == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's top element is a LinearLayout; any other root type
      // throws ClassCastException.
      return new PlaceholderFavouriteBinding((LinearLayout) rootView, placeholderFontIcon,
          placeholderSubtext, placeholderText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
