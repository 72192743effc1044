/*
 * Wraps a layout whose root is itself the scanner view, so there are no child lookups: bind
 * rejects null, casts the root, and stores it in both fields.
 */
package melnotro.viewbinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public final class ScannerBinding implements ViewBinding {

  public final DecoratedBarcodeView rootView;

  /**
   * Same object as rootView, exposed under the scanner's own name.
   */
  public final DecoratedBarcodeView barcodeView;

  public ScannerBinding(DecoratedBarcodeView rootView,
      DecoratedBarcodeView barcodeView) {
    this.rootView = rootView;
    this.barcodeView = barcodeView;
  }

  @Override
  public DecoratedBarcodeView getRoot() {
    return rootView;
  }

  public static ScannerBinding bind(View rootView) {
    // A null root is rejected up front, with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    DecoratedBarcodeView barcodeView = (DecoratedBarcodeView) rootView;
    return new ScannerBinding((DecoratedBarcodeView) rootView, barcodeView);
  }
}
