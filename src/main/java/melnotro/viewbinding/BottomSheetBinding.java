/*
 * Builds and binds a bottom-sheet view rooted in a LinearLayout, keeping typed references to two
 * GridViews and a title TextView. inflate turns the layout resource into a view tree, attaches it
 * to parent only when asked and passes it to bind. bind finds each child by id in a fixed order
 * and throws a NullPointerException naming the first id it cannot find.
 */
package melnotro.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cz.pelvalin.fortuna.pl.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final GridView fortunaAppsGrid;

  @NonNull
  public final GridView sheetGrid;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleText;

  public BottomSheetBinding(@NonNull LinearLayout rootView, @NonNull GridView fortunaAppsGrid,
      @NonNull GridView sheetGrid, @NonNull LinearLayout contentLayout,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.fortunaAppsGrid = fortunaAppsGrid;
    this.sheetGrid = sheetGrid;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies the root's layout params here, and addView below does the attaching, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still holding the failed id. If gridView_fortuna_apps
    // exists but gridView_sheet does not, the message names gridView_sheet.
    missingId: {
      id = R.id.gridView_fortuna_apps;
      GridView fortunaAppsGrid = ViewBindings.findChildViewById(rootView, id);
      if (fortunaAppsGrid == null) {
        break missingId;
      }

      id = R.id.gridView_sheet;
      GridView sheetGrid = ViewBindings.findChildViewById(rootView, id);
      if (sheetGrid == null) {
        break missingId;
      }

      // contentLayout is the root itself, taken by cast because the id search covers only views
      // below rootView.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.textView_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new BottomSheetBinding((LinearLayout) rootView, fortunaAppsGrid, sheetGrid,
          contentLayout, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
