/*
 * Gives typed access to the views of a screen rooted at a ScrollView: two ImageViews, two
 * LinearLayouts, two RingChart widgets and twenty-three TextViews that bind looks up below the
 * root. There is no inflate here, so the caller must already hold the built view tree. bind looks
 * up each child in a fixed order and returns a binding holding all of them, or throws naming the
 * first id it could not find. contentScroll is not a separate view: bind fills it with the root
 * itself, so it and scrollRoot hold the same ScrollView.
 */
package melnotro.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.widgets.statistics.RingChart;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StatisticsBinding implements ViewBinding {
  /**
   * The root passed to bind; getRoot returns it.
   */
  @NonNull
  public final ScrollView scrollRoot;

  @NonNull
  public final ImageView imageBackground;

  @NonNull
  public final ImageView imagePlayerStatus;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutPlayer;

  @NonNull
  public final RingChart ringDay;

  @NonNull
  public final RingChart ringPlayer;

  /**
   * When built by bind this is the same object as scrollRoot, so changes made through either field
   * act on one view.
   */
  @NonNull
  public final ScrollView contentScroll;

  @NonNull
  public final TextView textDateEndLabel;

  @NonNull
  public final TextView textDateEndValue;

  @NonNull
  public final TextView textDateStartLabel;

  @NonNull
  public final TextView textDateStartValue;

  @NonNull
  public final TextView textDay;

  @NonNull
  public final TextView textJokersLabel;

  @NonNull
  public final TextView textJokersValue;

  @NonNull
  public final TextView textMarathonInfo;

  @NonNull
  public final TextView textMarathonInfoTitle;

  @NonNull
  public final TextView textMinPrizeLabel;

  @NonNull
  public final TextView textMinPrizeValue;

  @NonNull
  public final TextView textPlayer;

  @NonNull
  public final TextView textPlayerStatus;

  @NonNull
  public final TextView textPriceLabel;

  @NonNull
  public final TextView textPriceValue;

  @NonNull
  public final TextView textPrizeLabel;

  @NonNull
  public final TextView textPrizeValue;

  @NonNull
  public final TextView textRemainDaysLabel;

  @NonNull
  public final TextView textRemainDaysValue;

  @NonNull
  public final TextView textRemainPlayerLabel;

  @NonNull
  public final TextView textRemainPlayerValue;

  @NonNull
  public final TextView textSummaryLabel;

  @NonNull
  public final TextView textTitle;

  /**
   * The eighth parameter, scrollRootSwipe, is stored as contentScroll. The constructor is public,
   * so a caller other than bind may pass a ScrollView different from rootView, and the two fields
   * then differ.
   */
  public StatisticsBinding(@NonNull ScrollView rootView, @NonNull ImageView imageBackground,
      @NonNull ImageView imagePlayerStatus, @NonNull LinearLayout layoutHeader,
      @NonNull LinearLayout layoutPlayer, @NonNull RingChart ringDay,
      @NonNull RingChart ringPlayer, @NonNull ScrollView scrollRootSwipe,
      @NonNull TextView textDateEndLabel, @NonNull TextView textDateEndValue,
      @NonNull TextView textDateStartLabel, @NonNull TextView textDateStartValue,
      @NonNull TextView textDay, @NonNull TextView textJokersLabel,
      @NonNull TextView textJokersValue, @NonNull TextView textMarathonInfo,
      @NonNull TextView textMarathonInfoTitle, @NonNull TextView textMinPrizeLabel,
      @NonNull TextView textMinPrizeValue, @NonNull TextView textPlayer,
      @NonNull TextView textPlayerStatus, @NonNull TextView textPriceLabel,
      @NonNull TextView textPriceValue, @NonNull TextView textPrizeLabel,
      @NonNull TextView textPrizeValue, @NonNull TextView textRemainDaysLabel,
      @NonNull TextView textRemainDaysValue, @NonNull TextView textRemainPlayerLabel,
      @NonNull TextView textRemainPlayerValue, @NonNull TextView textSummaryLabel,
      @NonNull TextView textTitle) {
    this.scrollRoot = rootView;
    this.imageBackground = imageBackground;
    this.imagePlayerStatus = imagePlayerStatus;
    this.layoutHeader = layoutHeader;
    this.layoutPlayer = layoutPlayer;
    this.ringDay = ringDay;
    this.ringPlayer = ringPlayer;
    this.contentScroll = scrollRootSwipe;
    this.textDateEndLabel = textDateEndLabel;
    this.textDateEndValue = textDateEndValue;
    this.textDateStartLabel = textDateStartLabel;
    this.textDateStartValue = textDateStartValue;
    this.textDay = textDay;
    this.textJokersLabel = textJokersLabel;
    this.textJokersValue = textJokersValue;
    this.textMarathonInfo = textMarathonInfo;
    this.textMarathonInfoTitle = textMarathonInfoTitle;
    this.textMinPrizeLabel = textMinPrizeLabel;
    this.textMinPrizeValue = textMinPrizeValue;
    this.textPlayer = textPlayer;
    this.textPlayerStatus = textPlayerStatus;
    this.textPriceLabel = textPriceLabel;
    this.textPriceValue = textPriceValue;
    this.textPrizeLabel = textPrizeLabel;
    this.textPrizeValue = textPrizeValue;
    this.textRemainDaysLabel = textRemainDaysLabel;
    this.textRemainDaysValue = textRemainDaysValue;
    this.textRemainPlayerLabel = textRemainPlayerLabel;
    this.textRemainPlayerValue = textRemainPlayerValue;
    this.textSummaryLabel = textSummaryLabel;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return scrollRoot;
  }

  /**
   * Needs a root that is a ScrollView and contains all twenty-nine required children. Any absent
   * child ends in a NullPointerException; a wrong root type ends in a ClassCastException.
   */
  @NonNull
  public static StatisticsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves the missing view's id in it. The message
    // is built from that id alone.
    missingId: {
      id = R.id.image_background;
      ImageView imageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.image_player_status;
      ImageView imagePlayerStatus = ViewBindings.findChildViewById(rootView, id);
      if (imagePlayerStatus == null) {
        break missingId;
      }

      // layout_header and layout_player must be LinearLayouts; the found view is cast at the
      // assignment, so another type throws ClassCastException rather than the missing-view error.
      id = R.id.layout_header;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layout_player;
      LinearLayout layoutPlayer = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayer == null) {
        break missingId;
      }

      id = R.id.ring_day;
      // The lookup's type comes from the assignment, so a view with id ring_day that is not a
      // RingChart throws ClassCastException here.
      RingChart ringDay = ViewBindings.findChildViewById(rootView, id);
      if (ringDay == null) {
        break missingId;
      }

      id = R.id.ring_player;
      RingChart ringPlayer = ViewBindings.findChildViewById(rootView, id);
      if (ringPlayer == null) {
        break missingId;
      }

      // The root cast sits between the ring lookups and the text lookups. With a root that is not
      // a ScrollView, a missing image, layout or ring id is still reported by name. Once those six
      // are found, the cast throws ClassCastException before any text view is searched.
      ScrollView scrollRootSwipe = (ScrollView) rootView;

      // Each TextView below follows the same find-or-break steps. For example, if
      // text_jokers_label is missing, the eleven lookups before it have succeeded and id holds
      // R.id.text_jokers_label, so the message names it. text_jokers_value and every later id are
      // never searched.
      id = R.id.text_date_end_label;
      TextView textDateEndLabel = ViewBindings.findChildViewById(rootView, id);
      if (textDateEndLabel == null) {
        break missingId;
      }

      id = R.id.text_date_end_value;
      TextView textDateEndValue = ViewBindings.findChildViewById(rootView, id);
      if (textDateEndValue == null) {
        break missingId;
      }

      id = R.id.text_date_start_label;
      TextView textDateStartLabel = ViewBindings.findChildViewById(rootView, id);
      if (textDateStartLabel == null) {
        break missingId;
      }

      id = R.id.text_date_start_value;
      TextView textDateStartValue = ViewBindings.findChildViewById(rootView, id);
      if (textDateStartValue == null) {
        break missingId;
      }

      id = R.id.text_day;
      TextView textDay = ViewBindings.findChildViewById(rootView, id);
      if (textDay == null) {
        break missingId;
      }

      id = R.id.text_jokers_label;
      TextView textJokersLabel = ViewBindings.findChildViewById(rootView, id);
      if (textJokersLabel == null) {
        break missingId;
      }

      id = R.id.text_jokers_value;
      TextView textJokersValue = ViewBindings.findChildViewById(rootView, id);
      if (textJokersValue == null) {
        break missingId;
      }

      id = R.id.text_marathon_info;
      TextView textMarathonInfo = ViewBindings.findChildViewById(rootView, id);
      if (textMarathonInfo == null) {
        break missingId;
      }

      id = R.id.text_marathon_info_title;
      TextView textMarathonInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (textMarathonInfoTitle == null) {
        break missingId;
      }

      id = R.id.text_min_prize_label;
      TextView textMinPrizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (textMinPrizeLabel == null) {
        break missingId;
      }

      id = R.id.text_min_prize_value;
      TextView textMinPrizeValue = ViewBindings.findChildViewById(rootView, id);
      if (textMinPrizeValue == null) {
        break missingId;
      }

      id = R.id.text_player;
      TextView textPlayer = ViewBindings.findChildViewById(rootView, id);
      if (textPlayer == null) {
        break missingId;
      }

      id = R.id.text_player_status;
      TextView textPlayerStatus = ViewBindings.findChildViewById(rootView, id);
      if (textPlayerStatus == null) {
        break missingId;
      }

      id = R.id.text_price_label;
      TextView textPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (textPriceLabel == null) {
        break missingId;
      }

      id = R.id.text_price_value;
      TextView textPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (textPriceValue == null) {
        break missingId;
      }

      id = R.id.text_prize_label;
      TextView textPrizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (textPrizeLabel == null) {
        break missingId;
      }

      id = R.id.text_prize_value;
      TextView textPrizeValue = ViewBindings.findChildViewById(rootView, id);
      if (textPrizeValue == null) {
        break missingId;
      }

      id = R.id.text_remain_days_label;
      TextView textRemainDaysLabel = ViewBindings.findChildViewById(rootView, id);
      if (textRemainDaysLabel == null) {
        break missingId;
      }

      id = R.id.text_remain_days_value;
      TextView textRemainDaysValue = ViewBindings.findChildViewById(rootView, id);
      if (textRemainDaysValue == null) {
        break missingId;
      }

      id = R.id.text_remain_player_label;
      TextView textRemainPlayerLabel = ViewBindings.findChildViewById(rootView, id);
      if (textRemainPlayerLabel == null) {
        break missingId;
      }

      id = R.id.text_remain_player_value;
      TextView textRemainPlayerValue = ViewBindings.findChildViewById(rootView, id);
      if (textRemainPlayerValue == null) {
        break missingId;
      }

      id = R.id.text_summary_label;
      TextView textSummaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (textSummaryLabel == null) {
        break missingId;
      }

      // text_title is the last lookup, so reaching the return means all twenty-nine children were
      // found.
      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // rootView is cast again for the first argument. The earlier cast already proved it a
      // ScrollView, so this cast cannot fail, and both root fields get the same object.
      return new StatisticsBinding((ScrollView) rootView, imageBackground, imagePlayerStatus,
          layoutHeader, layoutPlayer, ringDay, ringPlayer, scrollRootSwipe, textDateEndLabel,
          textDateEndValue, textDateStartLabel, textDateStartValue, textDay, textJokersLabel,
          textJokersValue, textMarathonInfo, textMarathonInfoTitle, textMinPrizeLabel,
          textMinPrizeValue, textPlayer, textPlayerStatus, textPriceLabel, textPriceValue,
          textPrizeLabel, textPrizeValue, textRemainDaysLabel, textRemainDaysValue,
          textRemainPlayerLabel, textRemainPlayerValue, textSummaryLabel, textTitle);
    }
    // getResourceName turns the saved int id into its package:type/name form; it runs only on the
    // failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
