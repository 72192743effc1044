/*
 * Inflates or binds a ticket-detail group header rooted in a RelativeLayout that holds a label
 * text and a value text. inflate builds the tree from its layout resource, attaches it to parent
 * only on request and passes it to bind. bind finds the label, then the value, by id and throws a
 * NullPointerException naming the first one it cannot find.
 */
package melnotro.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cz.pelvalin.fortuna.pl.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TicketDetailGroupHeaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView groupLabelText;

  @NonNull
  public final TextView groupValueText;

  public TicketDetailGroupHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView groupLabelText, @NonNull TextView groupValueText) {
    this.rootView = rootView;
    this.groupLabelText = groupLabelText;
    this.groupValueText = groupValueText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketDetailGroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params here. addView below does the attaching, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_ticketdetail_groupheader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketDetailGroupHeaderBinding bind(@NonNull View rootView) {
    int id;
    // If the label is missing the block is left at once, so a layout lacking both texts is
    // reported as missing group_label_textview.
    missingId: {
      id = R.id.group_label_textview;
      TextView groupLabelText = ViewBindings.findChildViewById(rootView, id);
      if (groupLabelText == null) {
        break missingId;
      }

      id = R.id.group_value_textview;
      TextView groupValueText = ViewBindings.findChildViewById(rootView, id);
      if (groupValueText == null) {
        break missingId;
      }

      return new TicketDetailGroupHeaderBinding((RelativeLayout) rootView, groupLabelText,
          groupValueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
