/*
 * Wraps one ticket-detail item layout with a ConstraintLayout root. It exposes the bet-builder
 * progress, list and wrapper, a copy button, text and icon views, and a nested live-info binding.
 * inflate builds the view from adapter_ticketdetail_item, adds it to the parent if asked, and then
 * calls bind, which resolves each required child in a fixed order. The first missing child stops
 * bind with a NullPointerException naming its id; otherwise the constructor only stores the
 * references.
 */
package melnotro.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.utils.GlowRecyclerView;

public final class TicketDetailItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ProgressBar betbuilderProgress;

  public final GlowRecyclerView betbuilderSubmarkets;

  public final RelativeLayout betbuilderWrapper;

  public final ImageButton btnLegCopy;

  public final TextView datetimeTextView;

  public final TextView eventNameTextView;

  public final TextView infoTextView;

  public final TextView infoTypeTextView;

  /**
   * A nested binding made from the scoreboard container child by LiveInfoBinding.bind, rather than
   * the raw container view.
   */
  public final LiveInfoBinding layoutLiveDataScoreboardContainer;

  /**
   * Not a separate child: bind fills it with the root itself, so rootLayout and rootView always
   * refer to the same object.
   */
  public final ConstraintLayout rootLayout;

  public final ImageView noteImage;

  public final TextView noteTextView;

  public final TextView rateTextView;

  public final ImageView resultIconImageView;

  public final TextView resultTextView;

  public final ImageView sportIconImageView;

  public final ImageView systemBetFix;

  /**
   * Arguments are positional and several share a type (seven TextViews, four ImageViews), so
   * swapping two of them still compiles but binds the wrong views; bind passes them in field
   * order.
   */
  public TicketDetailItemBinding(ConstraintLayout rootView, ProgressBar betbuilderProgress,
      GlowRecyclerView betbuilderSubmarkets, RelativeLayout betbuilderWrapper,
      ImageButton btnLegCopy, TextView datetimeTextView, TextView eventNameTextView,
      TextView infoTextView, TextView infoTypeTextView, LiveInfoBinding layoutLiveDataScoreboardContainer,
      ConstraintLayout rootLayout, ImageView noteImage, TextView noteTextView,
      TextView rateTextView, ImageView resultIconImageView, TextView resultTextView,
      ImageView sportIconImageView, ImageView systemBetFix) {
    this.rootView = rootView;
    this.betbuilderProgress = betbuilderProgress;
    this.betbuilderSubmarkets = betbuilderSubmarkets;
    this.betbuilderWrapper = betbuilderWrapper;
    this.btnLegCopy = btnLegCopy;
    this.datetimeTextView = datetimeTextView;
    this.eventNameTextView = eventNameTextView;
    this.infoTextView = infoTextView;
    this.infoTypeTextView = infoTypeTextView;
    this.layoutLiveDataScoreboardContainer = layoutLiveDataScoreboardContainer;
    this.rootLayout = rootLayout;
    this.noteImage = noteImage;
    this.noteTextView = noteTextView;
    this.rateTextView = rateTextView;
    this.resultIconImageView = resultIconImageView;
    this.resultTextView = resultTextView;
    this.sportIconImageView = sportIconImageView;
    this.systemBetFix = systemBetFix;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so the inflater returns the item's own root and uses parent
   * only to create layout params. The root is added afterwards with addView when attachToParent is
   * true, which requires parent to be non-null in that case.
   */
  public static TicketDetailItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_ticketdetail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing child throws only after the root may
    // already have been added to parent.
    return bind(root);
  }

  /**
   * Ids are checked in the order written, and id always holds the current one. For example, if
   * note_image and rate_textview are both missing, the error names note_image because it comes
   * first.
   */
  public static TicketDetailItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.betbuilder_progress;
      ProgressBar betbuilderProgress = ViewBindings.findChildViewById(rootView, id);
      if (betbuilderProgress == null) {
        break missingId;
      }

      id = R.id.betbuilder_submarkets;
      GlowRecyclerView betbuilderSubmarkets = ViewBindings.findChildViewById(rootView, id);
      if (betbuilderSubmarkets == null) {
        break missingId;
      }

      id = R.id.betbuilder_wrapper;
      RelativeLayout betbuilderWrapper = ViewBindings.findChildViewById(rootView, id);
      if (betbuilderWrapper == null) {
        break missingId;
      }

      id = R.id.btn_leg_copy;
      ImageButton btnLegCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnLegCopy == null) {
        break missingId;
      }

      id = R.id.datetime_textview;
      TextView datetimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (datetimeTextView == null) {
        break missingId;
      }

      id = R.id.event_name_textview;
      TextView eventNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (eventNameTextView == null) {
        break missingId;
      }

      id = R.id.info_textview;
      TextView infoTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoTextView == null) {
        break missingId;
      }

      id = R.id.info_type_textview;
      TextView infoTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoTypeTextView == null) {
        break missingId;
      }

      id = R.id.layoutLiveDataScoreboardContainer;
      View layoutLiveDataScoreboardContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutLiveDataScoreboardContainer == null) {
        break missingId;
      }
      // The nested bind runs as soon as the container is found; any exception it throws leaves
      // this method before the later ids are checked.
      LiveInfoBinding binding_layoutLiveDataScoreboardContainer = LiveInfoBinding.bind(layoutLiveDataScoreboardContainer);

      // Not looked up by id, so this step never breaks out of the block. A root that is not a
      // ConstraintLayout fails here with ClassCastException, before the remaining lookups run.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.note_image;
      ImageView noteImage = ViewBindings.findChildViewById(rootView, id);
      if (noteImage == null) {
        break missingId;
      }

      id = R.id.note_textview;
      TextView noteTextView = ViewBindings.findChildViewById(rootView, id);
      if (noteTextView == null) {
        break missingId;
      }

      id = R.id.rate_textview;
      TextView rateTextView = ViewBindings.findChildViewById(rootView, id);
      if (rateTextView == null) {
        break missingId;
      }

      id = R.id.result_icon_imageview;
      ImageView resultIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (resultIconImageView == null) {
        break missingId;
      }

      id = R.id.result_textview;
      TextView resultTextView = ViewBindings.findChildViewById(rootView, id);
      if (resultTextView == null) {
        break missingId;
      }

      id = R.id.sport_icon_imageview;
      ImageView sportIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (sportIconImageView == null) {
        break missingId;
      }

      id = R.id.system_bet_fix;
      ImageView systemBetFix = ViewBindings.findChildViewById(rootView, id);
      if (systemBetFix == null) {
        break missingId;
      }

      // This cast repeats the one already made for rootLayout, so it cannot fail at this point.
      return new TicketDetailItemBinding((ConstraintLayout) rootView, betbuilderProgress,
          betbuilderSubmarkets, betbuilderWrapper, btnLegCopy, datetimeTextView, eventNameTextView,
          infoTextView, infoTypeTextView, binding_layoutLiveDataScoreboardContainer, rootLayout,
          noteImage, noteTextView, rateTextView, resultIconImageView, resultTextView,
          sportIconImageView, systemBetFix);
    }
    // Reached only through a break; getResourceName turns the stored id into package:type/name
    // text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
