/*
 * Wraps a list row rooted in a RelativeLayout that holds a title, a subtitle, an icon, and two
 * parallel groups of LinearLayout, RingChart and TextView fields, one group named day and one
 * named player. inflate creates the row from item_marathon, attaches it only on request, and
 * passes it to bind. bind checks all nine children before building the holder.
 */
package melnotro.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.widgets.statistics.RingChart;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MarathonItemBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final ImageView imageIcon;

  /**
   * The day and player layouts, rings and texts form two parallel sets. bind requires each of the
   * six separately, so removing any one of them from the layout makes binding fail even if the
   * others remain.
   */
  public final LinearLayout layoutDay;

  public final LinearLayout layoutPlayer;

  public final RingChart ringDay;

  public final RingChart ringPlayer;

  public final TextView textDay;

  public final TextView textPlayer;

  public final TextView textSubtitle;

  public final TextView textTitle;

  public MarathonItemBinding(RelativeLayout rootView, ImageView imageIcon, LinearLayout layoutDay, LinearLayout layoutPlayer,
      RingChart ringDay, RingChart ringPlayer, TextView textDay, TextView textPlayer, TextView textSubtitle, TextView textTitle) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.layoutDay = layoutDay;
    this.layoutPlayer = layoutPlayer;
    this.ringDay = ringDay;
    this.ringPlayer = ringPlayer;
    this.textDay = textDay;
    this.textPlayer = textPlayer;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Nine lookups run in a fixed order, starting with image_icon and ending with text_title. The
   * first null leaves id at that child's ID, exits the labeled block, and the ID's resource name
   * is put into a NullPointerException. For example, a layout lacking only ring_player passes the
   * first four checks and fails with ring_player in the message.
   */
  public static MarathonItemBinding bind(View view) {
    int id;
    missingId: {
      id = R.id.image_icon;
      ImageView imageIcon = ViewBindings.findChildViewById(view, id);
      if (imageIcon != null) {
        id = R.id.layout_day;
        LinearLayout layoutDay = ViewBindings.findChildViewById(view, id);
        if (layoutDay != null) {
          id = R.id.layout_player;
          LinearLayout layoutPlayer = ViewBindings.findChildViewById(view, id);
          if (layoutPlayer != null) {
            id = R.id.ring_day;
            RingChart ringDay = ViewBindings.findChildViewById(view, id);
            if (ringDay != null) {
              id = R.id.ring_player;
              RingChart ringPlayer = ViewBindings.findChildViewById(view, id);
              if (ringPlayer != null) {
                id = R.id.text_day;
                TextView textDay = ViewBindings.findChildViewById(view, id);
                if (textDay != null) {
                  id = R.id.text_player;
                  TextView textPlayer = ViewBindings.findChildViewById(view, id);
                  if (textPlayer != null) {
                    id = R.id.text_subtitle;
                    TextView textSubtitle = ViewBindings.findChildViewById(view, id);
                    if (textSubtitle != null) {
                      id = R.id.text_title;
                      TextView textTitle = ViewBindings.findChildViewById(view, id);
                      if (textTitle != null) {
                        // The root is cast to RelativeLayout only after every child is found, so a
                        // wrong root type shows up as ClassCastException only once all IDs are
                        // present.
                        return new MarathonItemBinding((RelativeLayout) view, imageIcon, layoutDay, layoutPlayer, ringDay, ringPlayer, textDay, textPlayer, textSubtitle, textTitle);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      break missingId;
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static MarathonItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached so the returned view is the row's own root, which bind needs
    // for its cast. addView then attaches it when attachToParent is true.
    View root = inflater.inflate(R.layout.item_marathon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
