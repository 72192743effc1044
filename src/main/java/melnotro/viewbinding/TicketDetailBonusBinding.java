/*
 * Binds a row layout with a badge image and two text views under a ConstraintLayout root. inflate
 * loads the layout and hands it to bind. bind looks up badge, desc and name in order, throws a
 * NullPointerException naming the first absent ID, and otherwise casts the root and builds the
 * binding.
 */
package melnotro.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.fortuna.pl.R;

public final class TicketDetailBonusBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final ImageView badge;

  public final TextView desc;

  public final TextView name;

  public TicketDetailBonusBinding(ConstraintLayout rootView, ImageView badge,
      TextView desc, TextView name) {
    this.rootView = rootView;
    this.badge = badge;
    this.desc = desc;
    this.name = name;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TicketDetailBonusBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new TicketDetailBonusBinding((ConstraintLayout) rootView, badge, desc, name);
    }
    // Only reached by a break, with id still set to the ID that returned null; for a row lacking
    // desc, the message carries the resource name of R.id.desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static TicketDetailBonusBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout parameters. Attaching is
    // done by hand below, so the returned root is the inflated view rather than the parent.
    View root = inflater.inflate(R.layout.adapter_ticketdetail_bonus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so a missing child throws while the view stays attached to parent.
    return bind(root);
  }
}
