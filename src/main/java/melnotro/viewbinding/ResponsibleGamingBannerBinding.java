/*
 * Creates and binds a banner view rooted in a FrameLayout that holds a shield image and a
 * LinearLayout with a text view. inflate forwards to inflateAttached with no parent, which
 * inflates the layout resource, attaches it on request and hands the tree to bind. bind takes the
 * root by cast, then looks up the three children in a fixed order. It throws a
 * NullPointerException naming the first id it cannot find.
 */
package melnotro.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cz.pelvalin.fortuna.pl.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for a banner with an image, a text and their layout. frameLayoutResponsibleGamingBanner is the same FrameLayout
 * as rootView.
 */
public final class ResponsibleGamingBannerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameLayoutResponsibleGamingBanner;

  @NonNull
  public final ImageView shieldImage;

  @NonNull
  public final LinearLayout responsibleGamingLayout;

  @NonNull
  public final TextView responsibleGamingText;

  public ResponsibleGamingBannerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLayoutResponsibleGamingBanner, @NonNull ImageView shieldImage,
      @NonNull LinearLayout responsibleGamingLayout, @NonNull TextView responsibleGamingText) {
    this.rootView = rootView;
    this.frameLayoutResponsibleGamingBanner = frameLayoutResponsibleGamingBanner;
    this.shieldImage = shieldImage;
    this.responsibleGamingLayout = responsibleGamingLayout;
    this.responsibleGamingText = responsibleGamingText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResponsibleGamingBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to derive layout params from, and nothing is
    // attached because the flag is false.
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static ResponsibleGamingBannerBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding by hand below means attachToParent true needs
    // a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.layout_responsible_gaming_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResponsibleGamingBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes first and needs no id. A root that is not a FrameLayout throws
      // ClassCastException before any lookup runs.
      FrameLayout frameLayoutResponsibleGamingBanner = (FrameLayout) rootView;

      id = R.id.imageView_shield;
      ImageView shieldImage = ViewBindings.findChildViewById(rootView, id);
      if (shieldImage == null) {
        break missingId;
      }

      // Reached only once imageView_shield is found. If this layout is missing too, the message
      // names layout_responsibleGamingBanner, not the text view after it.
      id = R.id.layout_responsibleGamingBanner;
      LinearLayout responsibleGamingLayout = ViewBindings.findChildViewById(rootView, id);
      if (responsibleGamingLayout == null) {
        break missingId;
      }

      id = R.id.textView_responsibleGamingBanner;
      TextView responsibleGamingText = ViewBindings.findChildViewById(rootView, id);
      if (responsibleGamingText == null) {
        break missingId;
      }

      return new ResponsibleGamingBannerBinding((FrameLayout) rootView, frameLayoutResponsibleGamingBanner, shieldImage,
          responsibleGamingLayout, responsibleGamingText);
    }
    // frameLayoutResponsibleGamingBanner needs no id, so only the image, layout or text lookups can reach this throw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
