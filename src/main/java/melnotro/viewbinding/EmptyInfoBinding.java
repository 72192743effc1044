/*
 * Binds two text views under a LinearLayout root into one holder. bind is the only factory and
 * there is no inflate, so callers must pass a view already inflated from the matching layout.
 */
package melnotro.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cz.pelvalin.fortuna.pl.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EmptyInfoBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView emptyInfo2Textview;

  public final TextView emptyInfoTextview;

  public EmptyInfoBinding(LinearLayout rootView, TextView emptyInfo2Textview, TextView emptyInfoTextview) {
    this.rootView = rootView;
    this.emptyInfo2Textview = emptyInfo2Textview;
    this.emptyInfoTextview = emptyInfoTextview;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * emptyInfo2Textview is checked before emptyInfoTextview, so when both are absent the exception
   * names empty_info2_textview. The label and the local string can both be called missingId
   * because Java keeps labels and variables in separate namespaces.
   */
  public static EmptyInfoBinding bind(View view) {
    int id;
    missingId: {
      id = R.id.empty_info2_textview;
      TextView emptyInfo2Textview = ViewBindings.findChildViewById(view, id);
      if (emptyInfo2Textview != null) {
        id = R.id.empty_info_textview;
        TextView emptyInfoTextview = ViewBindings.findChildViewById(view, id);
        if (emptyInfoTextview != null) {
          return new EmptyInfoBinding((LinearLayout) view, emptyInfo2Textview, emptyInfoTextview);
        }
      }
      break missingId;
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
