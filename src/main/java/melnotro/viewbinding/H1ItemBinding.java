/*
 * Gives typed access to an image and two text views inside a ConstraintLayout row. inflate creates
 * the row from adapter_h1 and hands it to bind, which verifies all three children and returns the
 * holder.
 */
package melnotro.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cz.pelvalin.fortuna.pl.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class H1ItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView h1CompetitionItemsTextview;

  public final ImageView h1Imageview;

  public final TextView h1Textview;

  public H1ItemBinding(ConstraintLayout rootView, TextView h1CompetitionItemsTextview, ImageView h1Imageview, TextView h1Textview) {
    this.rootView = rootView;
    this.h1CompetitionItemsTextview = h1CompetitionItemsTextview;
    this.h1Imageview = h1Imageview;
    this.h1Textview = h1Textview;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Children are checked in the order competition-items text, image, then title text. id always
   * holds the child being checked, so the thrown message names the first absent child, not every
   * absent one.
   */
  public static H1ItemBinding bind(View view) {
    int id;
    missingId: {
      id = R.id.h1_competitionitems_textview;
      TextView h1CompetitionItemsTextview = ViewBindings.findChildViewById(view, id);
      if (h1CompetitionItemsTextview != null) {
        id = R.id.h1_imageview;
        ImageView h1Imageview = ViewBindings.findChildViewById(view, id);
        if (h1Imageview != null) {
          id = R.id.h1_textview;
          TextView h1Textview = ViewBindings.findChildViewById(view, id);
          if (h1Textview != null) {
            return new H1ItemBinding((ConstraintLayout) view, h1CompetitionItemsTextview, h1Imageview, h1Textview);
          }
        }
      }
      break missingId;
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static H1ItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the returned view the row itself rather than the
    // parent, so bind receives the ConstraintLayout. Attachment, when asked for, is done
    // afterwards by addView, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_h1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
