/*
 * Binds a ConstraintLayout root to its barcode image, barcode number text and error image, so
 * callers reach them through final fields instead of repeated lookups. bind is the only entry
 * point here: it checks each child in turn and either builds the binding or throws, naming the
 * first view that is absent.
 */
package melnotro.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.fortuna.pl.R;

public final class BarcodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView barcodeImage;

  @NonNull
  public final TextView barcodeNumber;

  @NonNull
  public final ImageView errorImage;

  public BarcodeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView barcodeImage,
      @NonNull TextView barcodeNumber, @NonNull ImageView errorImage) {
    this.rootView = rootView;
    this.barcodeImage = barcodeImage;
    this.barcodeNumber = barcodeNumber;
    this.errorImage = errorImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarcodeBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after any break the message names exactly the child
    // that was not found. For example, if barcode_image is found but barcode_number is missing, id
    // still equals barcode_number and that resource name is reported.
    int id;
    missingId: {
      id = R.id.barcode_image;
      ImageView barcodeImage = ViewBindings.findChildViewById(rootView, id);
      if (barcodeImage == null) {
        break missingId;
      }

      id = R.id.barcode_number;
      TextView barcodeNumber = ViewBindings.findChildViewById(rootView, id);
      if (barcodeNumber == null) {
        break missingId;
      }

      id = R.id.error_image;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // three children were found.
      return new BarcodeBinding((ConstraintLayout) rootView, barcodeImage, barcodeNumber,
          errorImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
