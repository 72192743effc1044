/*
 * Collects the views of an inflated fragment_marathon_detail layout into final fields, so a screen
 * can fill them without repeated lookups. inflate creates the tree from the layout and passes its
 * root to bind. bind looks up 28 child views by id in a fixed order, throws at the first one that
 * is absent, and calls the private constructor only when every lookup succeeds. The root
 * NestedScrollView is cast rather than looked up, and it is stored in two fields. An instance
 * built this way never holds a null view reference.
 */
package melnotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.widgets.statistics.RingChart;

/**
 * Views of the fragment_marathon_detail layout: the marathon's banner, title, status, rings, summary rows and
 * description in one scrolling column.
 */
public final class FragmentMarathonDetailBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same object as contentScroll.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Not looked up by id: the constructor copies the root into this field, so calls on either
     * field act on the one scroll view. bind never checks for a child view with this name.
     */
    @NonNull
    public final NestedScrollView contentScroll;

    /**
     * First of the 28 lookups in bind. If this view and others are missing together, only this one
     * is reported.
     */
    @NonNull
    public final ImageView imageBackground;

    @NonNull
    public final TextView textTitle;

    /**
     * Typed as LinearLayout. A view with id layout_player of another class fails in bind with
     * ClassCastException, not with the missing-view error.
     */
    @NonNull
    public final LinearLayout layoutPlayer;

    /**
     * Required together with textPlayerStatus; bind checks them one right after the other.
     */
    @NonNull
    public final ImageView imagePlayerStatus;

    @NonNull
    public final TextView textPlayerStatus;

    /**
     * bind's typed assignment requires the view with id ring_player to be a RingChart.
     */
    @NonNull
    public final RingChart ringPlayer;

    /**
     * In bind each ring is checked just before its TextView (ringPlayer then textPlayer, ringDay
     * then textDay), in the same order as the fields.
     */
    @NonNull
    public final TextView textPlayer;

    @NonNull
    public final RingChart ringDay;

    @NonNull
    public final TextView textDay;

    /**
     * The summary rows below come as label and value pairs: each Label TextView has a matching
     * Value TextView. There are eight pairs (prize, minimum prize, start date, end date, remaining
     * days, remaining players, price, jokers), and bind requires both halves of every pair.
     */
    @NonNull
    public final TextView textSummaryLabel;

    @NonNull
    public final TextView textPrizeLabel;

    @NonNull
    public final TextView textPrizeValue;

    @NonNull
    public final TextView textMinPrizeLabel;

    @NonNull
    public final TextView textMinPrizeValue;

    @NonNull
    public final TextView textDateStartLabel;

    @NonNull
    public final TextView textDateStartValue;

    @NonNull
    public final TextView textDateEndLabel;

    @NonNull
    public final TextView textDateEndValue;

    @NonNull
    public final TextView textRemainDaysLabel;

    @NonNull
    public final TextView textRemainDaysValue;

    @NonNull
    public final TextView textRemainPlayerLabel;

    @NonNull
    public final TextView textRemainPlayerValue;

    @NonNull
    public final TextView textPriceLabel;

    @NonNull
    public final TextView textPriceValue;

    @NonNull
    public final TextView textJokersLabel;

    @NonNull
    public final TextView textJokersValue;

    /**
     * Title and body of the description section; they are the last two lookups in bind.
     */
    @NonNull
    public final TextView textMarathonInfoTitle;

    @NonNull
    public final TextView textMarathonInfo;

    private FragmentMarathonDetailBinding(@NonNull NestedScrollView rootView, ImageView imageBackground, TextView textTitle, LinearLayout layoutPlayer, ImageView imagePlayerStatus, TextView textPlayerStatus, RingChart ringPlayer, TextView textPlayer, RingChart ringDay, TextView textDay, TextView textSummaryLabel, TextView textPrizeLabel, TextView textPrizeValue, TextView textMinPrizeLabel, TextView textMinPrizeValue, TextView textDateStartLabel, TextView textDateStartValue, TextView textDateEndLabel, TextView textDateEndValue, TextView textRemainDaysLabel, TextView textRemainDaysValue, TextView textRemainPlayerLabel, TextView textRemainPlayerValue, TextView textPriceLabel, TextView textPriceValue, TextView textJokersLabel, TextView textJokersValue, TextView textMarathonInfoTitle, TextView textMarathonInfo) {
        this.rootView = rootView;
        // The root itself serves as the content scroll view, so no separate lookup exists for it.
        this.contentScroll = rootView;
        this.imageBackground = imageBackground;
        this.textTitle = textTitle;
        this.layoutPlayer = layoutPlayer;
        this.imagePlayerStatus = imagePlayerStatus;
        this.textPlayerStatus = textPlayerStatus;
        this.ringPlayer = ringPlayer;
        this.textPlayer = textPlayer;
        this.ringDay = ringDay;
        this.textDay = textDay;
        this.textSummaryLabel = textSummaryLabel;
        this.textPrizeLabel = textPrizeLabel;
        this.textPrizeValue = textPrizeValue;
        this.textMinPrizeLabel = textMinPrizeLabel;
        this.textMinPrizeValue = textMinPrizeValue;
        this.textDateStartLabel = textDateStartLabel;
        this.textDateStartValue = textDateStartValue;
        this.textDateEndLabel = textDateEndLabel;
        this.textDateEndValue = textDateEndValue;
        this.textRemainDaysLabel = textRemainDaysLabel;
        this.textRemainDaysValue = textRemainDaysValue;
        this.textRemainPlayerLabel = textRemainPlayerLabel;
        this.textRemainPlayerValue = textRemainPlayerValue;
        this.textPriceLabel = textPriceLabel;
        this.textPriceValue = textPriceValue;
        this.textJokersLabel = textJokersLabel;
        this.textJokersValue = textJokersValue;
        this.textMarathonInfoTitle = textMarathonInfoTitle;
        this.textMarathonInfo = textMarathonInfo;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMarathonDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. The root is not attached yet, so the attach
        // decision below stays with the caller.
        View root = inflater.inflate(R.layout.fragment_marathon_detail, parent, false);
        // Attaching requires a non-null parent. With attachToParent false, the caller adds the
        // returned root wherever it wants.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMarathonDetailBinding bind(@NonNull View rootView) {
        // Each lookup searches rootView's descendants by id, and the result is cast to the local
        // variable's type. A view of the wrong class therefore throws ClassCastException here
        // rather than later.
        ImageView imageBackground = ViewBindings.findChildViewById(rootView, R.id.image_background);
        if (imageBackground == null) {
            // getResourceName gives a name of the form package:id/image_background, which
            // identifies the missing view in the crash. Resources are read only on this failure
            // path.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.image_background)));
        }
        TextView textTitle = ViewBindings.findChildViewById(rootView, R.id.text_title);
        if (textTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.text_title)));
        }
        // If a layout lacks both layout_player and ring_day, only layout_player is reported,
        // because the checks run in field order and stop at the first failure.
        LinearLayout layoutPlayer = ViewBindings.findChildViewById(rootView, R.id.layout_player);
        if (layoutPlayer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.layout_player)));
        }
        ImageView imagePlayerStatus = ViewBindings.findChildViewById(rootView, R.id.image_player_status);
        if (imagePlayerStatus == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.image_player_status)));
        }
        TextView textPlayerStatus = ViewBindings.findChildViewById(rootView, R.id.text_player_status);
        if (textPlayerStatus == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.text_player_status)));
        }
        // The first of the two RingChart lookups; the other is ring_day, three checks later.
        RingChart ringPlayer = ViewBindings.findChildViewById(rootView, R.id.ring_player);
        if (ringPlayer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ring_player)));
        }
        TextView textPlayer = ViewBindings.findChildViewById(rootView, R.id.text_player);
        if (textPlayer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.text_player)));
        }
        RingChart ringDay = ViewBindings.findChildViewById(rootView, R.id.ring_day);
        if (ringDay == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ring_day)));
        }
        TextView textDay = ViewBindings.findChildViewById(rootView, R.id.text_day);
        if (textDay == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.text_day)));
        }
        // From here the checks follow the summary section: the single summary label, then the
        // label and value of each of the eight rows in turn.
        TextView textSummaryLabel = ViewBindings.findChildViewById(rootView, R.id.text_summary_label);
        if (textSummaryLabel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.text_summary_label)));
        }
        TextView textPrizeLabel = ViewBindings.findChildViewById(rootView, R.id.text_prize_label);
        if (textPrizeLabel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.text_prize_label)));
        }
        TextView textPrizeValue = ViewBindings.findChildViewById(rootView, R.id.text_prize_value);
        if (textPrizeValue == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.text_prize_value)));
        }
        TextView textMinPrizeLabel = ViewBindings.findChildViewById(rootView, R.id.text_min_prize_label);
        if (textMinPrizeLabel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.text_min_prize_label)));
        }
        TextView textMinPrizeValue = ViewBindings.findChildViewById(rootView, R.id.text_min_prize_value);
        if (textMinPrizeValue == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.text_min_prize_value)));
        }
        TextView textDateStartLabel = ViewBindings.findChildViewById(rootView, R.id.text_date_start_label);
        if (textDateStartLabel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.text_date_start_label)));
        }
        TextView textDateStartValue = ViewBindings.findChildViewById(rootView, R.id.text_date_start_value);
        if (textDateStartValue == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.text_date_start_value)));
        }
        TextView textDateEndLabel = ViewBindings.findChildViewById(rootView, R.id.text_date_end_label);
        if (textDateEndLabel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.text_date_end_label)));
        }
        TextView textDateEndValue = ViewBindings.findChildViewById(rootView, R.id.text_date_end_value);
        if (textDateEndValue == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.text_date_end_value)));
        }
        TextView textRemainDaysLabel = ViewBindings.findChildViewById(rootView, R.id.text_remain_days_label);
        if (textRemainDaysLabel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.text_remain_days_label)));
        }
        TextView textRemainDaysValue = ViewBindings.findChildViewById(rootView, R.id.text_remain_days_value);
        if (textRemainDaysValue == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.text_remain_days_value)));
        }
        TextView textRemainPlayerLabel = ViewBindings.findChildViewById(rootView, R.id.text_remain_player_label);
        if (textRemainPlayerLabel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.text_remain_player_label)));
        }
        TextView textRemainPlayerValue = ViewBindings.findChildViewById(rootView, R.id.text_remain_player_value);
        if (textRemainPlayerValue == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.text_remain_player_value)));
        }
        TextView textPriceLabel = ViewBindings.findChildViewById(rootView, R.id.text_price_label);
        if (textPriceLabel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.text_price_label)));
        }
        TextView textPriceValue = ViewBindings.findChildViewById(rootView, R.id.text_price_value);
        if (textPriceValue == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.text_price_value)));
        }
        TextView textJokersLabel = ViewBindings.findChildViewById(rootView, R.id.text_jokers_label);
        if (textJokersLabel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.text_jokers_label)));
        }
        TextView textJokersValue = ViewBindings.findChildViewById(rootView, R.id.text_jokers_value);
        if (textJokersValue == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.text_jokers_value)));
        }
        // Once these last two checks pass, all 28 lookups have succeeded and no view reference is
        // null.
        TextView textMarathonInfoTitle = ViewBindings.findChildViewById(rootView, R.id.text_marathon_info_title);
        if (textMarathonInfoTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.text_marathon_info_title)));
        }
        TextView textMarathonInfo = ViewBindings.findChildViewById(rootView, R.id.text_marathon_info);
        if (textMarathonInfo == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.text_marathon_info)));
        }
        // The root is cast, not checked. A root that is not a NestedScrollView throws
        // ClassCastException, but only after all 28 child lookups have passed.
        return new FragmentMarathonDetailBinding((NestedScrollView) rootView, imageBackground, textTitle, layoutPlayer, imagePlayerStatus, textPlayerStatus, ringPlayer, textPlayer, ringDay, textDay, textSummaryLabel, textPrizeLabel, textPrizeValue, textMinPrizeLabel, textMinPrizeValue, textDateStartLabel, textDateStartValue, textDateEndLabel, textDateEndValue, textRemainDaysLabel, textRemainDaysValue, textRemainPlayerLabel, textRemainPlayerValue, textPriceLabel, textPriceValue, textJokersLabel, textJokersValue, textMarathonInfoTitle, textMarathonInfo);
    }
}
