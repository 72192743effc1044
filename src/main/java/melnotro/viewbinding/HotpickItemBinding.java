/*
 * Binds a layout whose root is a MaskedLinearLayout and exposes ten child views. Among them are
 * text badges, a ConstraintLayout Flow helper, an analytics image, a name container and an
 * OddButtonBar. inflate builds the layout unattached, optionally adds it to the parent and calls
 * bind. bind looks up each child by id in a fixed order and throws on the first absent one.
 * Otherwise it returns a binding in which the root fills both rootView and layout.
 */
package melnotro.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.widgets.MaskedLinearLayout;
import cz.pelvalin.fortuna.widgets.odds.OddButtonBar;

/**
 * Represents a hotpick betting item view.
 */
public final class HotpickItemBinding implements ViewBinding {
    @NonNull
    public final MaskedLinearLayout rootView;

    @NonNull
    public final TextView betBuilderBadgeText;

    @NonNull
    public final TextView emptyMarketText;

    @NonNull
    public final Flow flow;

    /**
     * The same object as rootView; bind passes its cast root for both.
     */
    @NonNull
    public final MaskedLinearLayout layout;

    @NonNull
    public final ImageView matchAnalyticsImage;

    @NonNull
    public final ConstraintLayout matchNameLayout;

    @NonNull
    public final OddButtonBar oddsButtonBar;

    /**
     * Filled from the match_time_info id through the constructor parameter matchTimestampText.
     */
    @NonNull
    public final TextView matchTimeText;

    @NonNull
    public final TextView matchTitleText;

    @NonNull
    public final TextView oddsNumberText;

    @NonNull
    public final ImageView sportIconImage;

    /**
     * Arguments are stored as given. Only bind shows that rootView and layout are the same view.
     */
    public HotpickItemBinding(@NonNull MaskedLinearLayout rootView, @NonNull TextView betBuilderBadgeText,
            @NonNull TextView emptyMarketText, @NonNull Flow flow, @NonNull MaskedLinearLayout layout,
            @NonNull ImageView matchAnalyticsImage, @NonNull ConstraintLayout matchNameLayout,
            @NonNull OddButtonBar oddsButtonBar, @NonNull TextView matchTimestampText,
            @NonNull TextView matchTitleText, @NonNull TextView oddsNumberText,
            @NonNull ImageView sportIconImage) {
        this.rootView = rootView;
        this.betBuilderBadgeText = betBuilderBadgeText;
        this.emptyMarketText = emptyMarketText;
        this.flow = flow;
        this.layout = layout;
        this.matchAnalyticsImage = matchAnalyticsImage;
        this.matchNameLayout = matchNameLayout;
        this.oddsButtonBar = oddsButtonBar;
        this.matchTimeText = matchTimestampText;
        this.matchTitleText = matchTitleText;
        this.oddsNumberText = oddsNumberText;
        this.sportIconImage = sportIconImage;
    }

    @Override
    @NonNull
    public MaskedLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HotpickItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false so bind receives the MaskedLinearLayout itself rather
        // than the parent. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.item_homepage_betting_hotpick, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HotpickItemBinding bind(@NonNull View rootView) {
        int id;
        missingId : {
            id = R.id.betBuilderBadge;
            TextView betBuilderBadge = ViewBindings.findChildViewById(rootView, id);
            if (betBuilderBadge == null) {
                break missingId;
            }

            id = R.id.empty_market_textview;
            TextView emptyMarketTextview = ViewBindings.findChildViewById(rootView, id);
            if (emptyMarketTextview == null) {
                break missingId;
            }

            // Flow is a ConstraintLayout helper view, so it is found by id like any child and must
            // be present.
            id = R.id.flowView;
            Flow flowView = ViewBindings.findChildViewById(rootView, id);
            if (flowView == null) {
                break missingId;
            }

            // The cast sits after the first three lookups. A wrong root type therefore throws
            // ClassCastException only when betBuilderBadge, empty_market_textview and flowView
            // were all found. Otherwise the missing-view exception comes first.
            MaskedLinearLayout root = (MaskedLinearLayout) rootView;

            id = R.id.match_analytics_img;
            ImageView matchAnalyticsImg = ViewBindings.findChildViewById(rootView, id);
            if (matchAnalyticsImg == null) {
                break missingId;
            }

            id = R.id.match_name_linear;
            ConstraintLayout matchNameLinear = ViewBindings.findChildViewById(rootView, id);
            if (matchNameLinear == null) {
                break missingId;
            }

            id = R.id.match_oddsbuttonbar;
            OddButtonBar matchOddsButtonBar = ViewBindings.findChildViewById(rootView, id);
            if (matchOddsButtonBar == null) {
                break missingId;
            }

            // This id differs in name from the field matchTimeText, which receives the view.
            id = R.id.match_time_info;
            TextView matchTimeText = ViewBindings.findChildViewById(rootView, id);
            if (matchTimeText == null) {
                break missingId;
            }

            id = R.id.match_title_textview;
            TextView matchTitleText = ViewBindings.findChildViewById(rootView, id);
            if (matchTitleText == null) {
                break missingId;
            }

            id = R.id.odds_number;
            TextView oddsNumberText = ViewBindings.findChildViewById(rootView, id);
            if (oddsNumberText == null) {
                break missingId;
            }

            id = R.id.sport_icon_imageview;
            ImageView sportIconImageview = ViewBindings.findChildViewById(rootView, id);
            if (sportIconImageview == null) {
                break missingId;
            }

            // root appears twice, as rootView and as layout. The remaining arguments follow the
            // constructor's order.
            return new HotpickItemBinding(root, betBuilderBadge, emptyMarketTextview, flowView, root, matchAnalyticsImg, matchNameLinear, matchOddsButtonBar, matchTimeText, matchTitleText, oddsNumberText, sportIconImageview);
        }
        // For example, if every view up to match_oddsbuttonbar exists but match_time_info does
        // not, id equals R.id.match_time_info at the break and that name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
