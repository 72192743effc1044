/*
 * Wraps the item_esport_result layout, a LinearLayout root holding a header row and an item row
 * with their image and texts. inflate builds the tree and passes its root to bind. bind resolves
 * nine children one after another and returns only when every one exists. The first missing child
 * ends the search, and its resource name goes into a NullPointerException, so later children are
 * not checked.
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

public final class ItemEsportResultBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView orderImage;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final TextView idHeaderText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final TextView resultHeaderText;

  @NonNull
  public final TextView winningText;

  @NonNull
  public final TextView winningHeaderText;

  public ItemEsportResultBinding(@NonNull LinearLayout rootView, @NonNull ImageView orderImage,
      @NonNull RelativeLayout header, @NonNull RelativeLayout item,
      @NonNull TextView idHeaderText, @NonNull TextView nameText, @NonNull TextView resultText,
      @NonNull TextView resultHeaderText, @NonNull TextView winningText,
      @NonNull TextView winningHeaderText) {
    this.rootView = rootView;
    this.orderImage = orderImage;
    this.header = header;
    this.item = item;
    this.idHeaderText = idHeaderText;
    this.nameText = nameText;
    this.resultText = resultText;
    this.resultHeaderText = resultHeaderText;
    this.winningText = winningText;
    this.winningHeaderText = winningHeaderText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEsportResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the inflated LinearLayout rather than parent,
    // while a non-null parent still supplies layout params. attachToParent true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_esport_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEsportResultBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup so that a break leaves it naming the missing view. For
    // example, if textView_name is absent, the four views before it have been found, the message
    // names textView_name, and the four after it are never searched.
    missingId: {
      id = R.id.imageView_order;
      ImageView orderImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (orderImage == null) {
        break missingId;
      }

      id = R.id.relativeLayout_header;
      // Both row containers are looked up by id like the texts. A view of a different type under
      // either id fails with ClassCastException rather than the missing-view error.
      RelativeLayout header = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.relativeLayout_item;
      RelativeLayout item = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.textView_idHeader;
      TextView idHeaderText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idHeaderText == null) {
        break missingId;
      }

      id = R.id.textView_name;
      TextView nameText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.textView_result;
      TextView resultText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.textView_resultHeader;
      TextView resultHeaderText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (resultHeaderText == null) {
        break missingId;
      }

      id = R.id.textView_winning;
      TextView winningText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (winningText == null) {
        break missingId;
      }

      id = R.id.textView_winningHeader;
      TextView winningHeaderText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (winningHeaderText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException after all
      // nine lookups succeeded.
      return new ItemEsportResultBinding((LinearLayout) rootView, orderImage, header, item,
          idHeaderText, nameText, resultText, resultHeaderText, winningText, winningHeaderText);
    }
    // Converts the int id left by the break into its full resource name, such as one ending in
    // id/textView_winningHeader when only the last view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
