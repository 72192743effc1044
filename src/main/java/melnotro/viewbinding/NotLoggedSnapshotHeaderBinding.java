/*
 * Binds the header of a snapshot layout rooted in a LinearLayout, made of a barcode image, a
 * footer layout, a title and label and value text pairs. inflate builds not_logged_snapshot_header
 * and hands its root to bind, which resolves eleven children in a fixed order. bind returns a
 * binding only when all of them are found; otherwise it throws an exception naming the first
 * missing id.
 */
package melnotro.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cz.pelvalin.fortuna.pl.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NotLoggedSnapshotHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView barcodeImage;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final TextView numberTextLabel;

  @NonNull
  public final TextView numberTextValue;

  @NonNull
  public final TextView placementTimeTextLabel;

  @NonNull
  public final TextView placementTimeTextValue;

  @NonNull
  public final TextView sourceTextLabel;

  @NonNull
  public final TextView sourceTextValue;

  @NonNull
  public final TextView statusTextLabel;

  @NonNull
  public final TextView statusTextValue;

  @NonNull
  public final TextView titleText;

  /**
   * Nine of the parameters are TextViews arranged as label then value pairs, and the compiler
   * cannot catch a swap between them, so direct callers must keep the order bind uses.
   */
  public NotLoggedSnapshotHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView barcodeImage, @NonNull RelativeLayout footerLayout,
      @NonNull TextView numberTextLabel, @NonNull TextView numberTextValue,
      @NonNull TextView placementTimeTextLabel, @NonNull TextView placementTimeTextValue,
      @NonNull TextView sourceTextLabel, @NonNull TextView sourceTextValue,
      @NonNull TextView statusTextLabel, @NonNull TextView statusTextValue,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.barcodeImage = barcodeImage;
    this.footerLayout = footerLayout;
    this.numberTextLabel = numberTextLabel;
    this.numberTextValue = numberTextValue;
    this.placementTimeTextLabel = placementTimeTextLabel;
    this.placementTimeTextValue = placementTimeTextValue;
    this.sourceTextLabel = sourceTextLabel;
    this.sourceTextValue = sourceTextValue;
    this.statusTextLabel = statusTextLabel;
    this.statusTextValue = statusTextValue;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, using parent only for layout params, and attaches the root
   * itself when attachToParent is true; a null parent in that case makes addView throw
   * NullPointerException.
   */
  @NonNull
  public static NotLoggedSnapshotHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.not_logged_snapshot_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing child throws while the root already sits in parent.
    return bind(root);
  }

  @NonNull
  public static NotLoggedSnapshotHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each null lookup breaks out with id naming the view that failed; the constructor call is
    // reached only after all eleven checks pass.
    missingId: {
      id = R.id.barcode_image;
      ImageView barcodeImage = ViewBindings.findChildViewById(rootView, id);
      if (barcodeImage == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.number_text_label;
      TextView numberTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (numberTextLabel == null) {
        break missingId;
      }

      id = R.id.number_text_value;
      TextView numberTextValue = ViewBindings.findChildViewById(rootView, id);
      if (numberTextValue == null) {
        break missingId;
      }

      id = R.id.placement_time_text_label;
      TextView placementTimeTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (placementTimeTextLabel == null) {
        break missingId;
      }

      id = R.id.placement_time_text_value;
      TextView placementTimeTextValue = ViewBindings.findChildViewById(rootView, id);
      if (placementTimeTextValue == null) {
        break missingId;
      }

      id = R.id.source_text_label;
      TextView sourceTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (sourceTextLabel == null) {
        break missingId;
      }

      id = R.id.source_text_value;
      TextView sourceTextValue = ViewBindings.findChildViewById(rootView, id);
      if (sourceTextValue == null) {
        break missingId;
      }

      id = R.id.status_text_label;
      TextView statusTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusTextLabel == null) {
        break missingId;
      }

      id = R.id.status_text_value;
      TextView statusTextValue = ViewBindings.findChildViewById(rootView, id);
      if (statusTextValue == null) {
        break missingId;
      }

      // title_text is checked last, so it is reported only when every earlier view was found.
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new NotLoggedSnapshotHeaderBinding((LinearLayout) rootView, barcodeImage, footerLayout,
          numberTextLabel, numberTextValue, placementTimeTextLabel, placementTimeTextValue,
          sourceTextLabel, sourceTextValue, statusTextLabel, statusTextValue, titleText);
    }
    // getResourceName turns the numeric id into its package:type/entry resource name, so the
    // message shows a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
