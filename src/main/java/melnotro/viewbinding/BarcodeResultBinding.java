/*
 * Binds the barcode result layout: a root ConstraintLayout holding an included barcode layout, a
 * logo, a container and two text views. bind looks up each required child in turn and wraps the
 * included layout's view in its own BarcodeBinding. It throws a NullPointerException naming the
 * first missing ID, and casts the root and calls the constructor only after all lookups pass.
 */
package melnotro.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.fortuna.pl.R;

public final class BarcodeResultBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  /**
   * Nested binding for the included layout, built by BarcodeBinding.bind from the view found under
   * barcode_layout rather than kept as a raw view.
   */
  public final BarcodeBinding barcodeLayout;

  public final ConstraintLayout fragmentContainer;

  public final ImageView imgLogo;

  public final TextView textViewNumber;

  public final TextView textviewInfo;

  public BarcodeResultBinding(ConstraintLayout rootView,
      BarcodeBinding barcodeLayout,
      ConstraintLayout fragmentContainer, ImageView imgLogo,
      TextView textViewNumber, TextView textviewInfo) {
    this.rootView = rootView;
    this.barcodeLayout = barcodeLayout;
    this.fragmentContainer = fragmentContainer;
    this.imgLogo = imgLogo;
    this.textViewNumber = textViewNumber;
    this.textviewInfo = textviewInfo;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BarcodeResultBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.barcode_layout;
      View barcodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (barcodeLayout == null) {
        break missingId;
      }
      // Runs only after the include's view was found. Whatever BarcodeBinding.bind throws is not
      // caught here, so a failure inside the included layout leaves this method without passing
      // through the missing-ID message below.
      BarcodeBinding barcodeLayout1 = BarcodeBinding.bind(barcodeLayout);

      id = R.id.fragment_container;
      ConstraintLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.textView_number;
      TextView textViewNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewNumber == null) {
        break missingId;
      }

      id = R.id.textview_info;
      TextView textviewInfo = ViewBindings.findChildViewById(rootView, id);
      if (textviewInfo == null) {
        break missingId;
      }

      return new BarcodeResultBinding((ConstraintLayout) rootView, barcodeLayout1,
          fragmentContainer, imgLogo, textViewNumber, textviewInfo);
    }
    // Reached only through a break, with id still holding the ID whose lookup returned null; for
    // example R.id.img_logo if the logo is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
