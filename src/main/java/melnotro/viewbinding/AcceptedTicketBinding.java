/*
 * Holds typed references to the seven required children of a LinearLayout-rooted view. The only
 * factory is bind, which checks each child in a fixed order and fails on the first absent ID.
 * There is no inflate here, so an instance always comes from binding a view that is already
 * inflated, as QuickBetFragmentBinding does for its accepted-ticket section.
 */
package melnotro.viewbinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import cz.pelvalin.fortuna.pl.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AcceptedTicketBinding implements ViewBinding {
  /**
   * Same object that bind received, cast to LinearLayout; getRoot returns it unchanged.
   */
  public final LinearLayout rootView;

  public final TextView acceptedInfoTextview;

  public final Button closeButton;

  /**
   * Both guidelines are required just like the buttons, so a layout without either one makes bind
   * throw.
   */
  public final Guideline guidelineLabelEnd;

  public final Guideline guidelineValueEnd;

  public final Button mybetsButton;

  public final Button prepareSameTicketButton;

  public final ImageView stateSymbolImageview;

  public AcceptedTicketBinding(LinearLayout rootView, TextView acceptedInfoTextview, Button closeButton, Guideline guidelineLabelEnd, Guideline guidelineValueEnd,
      Button mybetsButton, Button prepareSameTicketButton, ImageView stateSymbolImageview) {
    this.rootView = rootView;
    this.acceptedInfoTextview = acceptedInfoTextview;
    this.closeButton = closeButton;
    this.guidelineLabelEnd = guidelineLabelEnd;
    this.guidelineValueEnd = guidelineValueEnd;
    this.mybetsButton = mybetsButton;
    this.prepareSameTicketButton = prepareSameTicketButton;
    this.stateSymbolImageview = stateSymbolImageview;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup first stores its ID in id and then searches the view's descendants. The first null
   * breaks out of the labeled block with id still naming that child, and that name goes into the
   * exception message. For example, if only close_button is absent, accepted_info_textview passes,
   * id is set to close_button, that check fails, and the message ends with close_button's full
   * resource name. The root cast at the return throws ClassCastException if the view is not a
   * LinearLayout.
   */
  public static AcceptedTicketBinding bind(View view) {
    int id;
    missingId: {
      id = R.id.accepted_info_textview;
      TextView acceptedInfoTextview = ViewBindings.findChildViewById(view, id);
      if (acceptedInfoTextview != null) {
        id = R.id.close_button;
        Button closeButton = ViewBindings.findChildViewById(view, id);
        if (closeButton != null) {
          id = R.id.guideline_label_end;
          Guideline guidelineLabelEnd = ViewBindings.findChildViewById(view, id);
          if (guidelineLabelEnd != null) {
            id = R.id.guideline_value_end;
            Guideline guidelineValueEnd = ViewBindings.findChildViewById(view, id);
            if (guidelineValueEnd != null) {
              id = R.id.mybets_button;
              Button mybetsButton = ViewBindings.findChildViewById(view, id);
              if (mybetsButton != null) {
                id = R.id.prepare_same_ticket_button;
                Button prepareSameTicketButton = ViewBindings.findChildViewById(view, id);
                if (prepareSameTicketButton != null) {
                  id = R.id.state_symbol_imageview;
                  ImageView stateSymbolImageview = ViewBindings.findChildViewById(view, id);
                  if (stateSymbolImageview != null) {
                    return new AcceptedTicketBinding((LinearLayout) view, acceptedInfoTextview, closeButton, guidelineLabelEnd, guidelineValueEnd, mybetsButton, prepareSameTicketButton, stateSymbolImageview);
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
}
