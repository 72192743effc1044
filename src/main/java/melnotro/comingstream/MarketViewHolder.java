/*
 * Binds one betting market row: its sub-name, a description the user can expand, and an odds
 * matrix that reports clicks through an OddClickHandler. bind reads the Market and the locale and
 * sets the text, the margin and the odds. It also builds the tracking map handed to the click
 * handler, and puts an info icon on the name when a description exists. Tapping the name flips the
 * market's descriptionShown flag and calls MarketListener.onItemChanged with the row position. The
 * adapter can then rebind the row, and bind shows or hides the description and picks the matching
 * icon.
 */
package melnotro.comingstream;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cz.pelvalin.fortuna.model.OddClickHandler;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.widgets.odds.OddButtonMatrix;

import fortuna.core.brand.model.Brand;
import fortuna.core.odds.data.LiveLocalDescription;
import fortuna.core.odds.data.Market;
import fortuna.core.ticket.data.TicketKind;

import melnotro.zennolin.BaseViewHolder;
import melnotro.viewbinding.MarketBinding;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MarketViewHolder extends BaseViewHolder {
    public final Brand brand;
    public final MarketBinding binding;
    public final MarketListener listener;
    public final TextView marketDescription;
    public final TextView marketName;
    public final OddButtonMatrix marketOdds;

    /**
     * Callbacks for the row: isMainEventEnabled is read on every bind to build the main-event flag
     * given to the odds matrix, and onItemChanged receives the adapter position of a row whose
     * description was toggled.
     */
    public interface MarketListener extends OddClickHandler.Listener {
        boolean isMainEventEnabled();

        void onItemChanged(int position);
    }

    public MarketViewHolder(MarketBinding binding, Brand brand, MarketListener listener) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(brand, "brand");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.binding = binding;
        this.brand = brand;
        this.listener = listener;
        TextView nameView = binding.marketNameTextView;
        Intrinsics.checkNotNullExpressionValue(nameView, "marketNameTextview");
        this.marketName = nameView;
        TextView descriptionView = binding.marketDescription;
        Intrinsics.checkNotNullExpressionValue(descriptionView, "marketDescription");
        this.marketDescription = descriptionView;
        OddButtonMatrix oddButtonMatrix = binding.marketOdds;
        Intrinsics.checkNotNullExpressionValue(oddButtonMatrix, "marketodds");
        this.marketOdds = oddButtonMatrix;
    }

    // Fills in the default values of the trailing arguments selected by the mask.
    public static /* synthetic */ void bind$default(MarketViewHolder marketViewHolder, Market market, Map matchInfo, String locale, boolean withBottomMargin, int[] readOnlyIconIds, int mask, Object marker) {
        // Bit 8 selects the fourth argument (withBottomMargin) and bit 16 the fifth (readOnlyIconIds). For example, mask 24
        // defaults both to false and null. Market, matchInfo and locale always come from the caller.
        if ((mask & 8) != 0) {
            withBottomMargin = false;
        }
        if ((mask & 16) != 0) {
            readOnlyIconIds = null;
        }
        marketViewHolder.bind(market, matchInfo, locale, withBottomMargin, readOnlyIconIds);
    }

    /**
     * The flag lives on the Market object, not in the holder, so the expanded state stays with
     * that market through recycling and is read on its next bind. getAdapterPosition can be
     * RecyclerView.NO_POSITION (-1) if the row is no longer bound, and that value goes to the
     * listener unchanged.
     */
    public static final void onMarketClick(Market market, MarketViewHolder marketViewHolder, View view) {
        Intrinsics.checkNotNullParameter(marketViewHolder, "this$0");
        market.setDescriptionShown(!market.getDescriptionShown());
        marketViewHolder.listener.onItemChanged(marketViewHolder.getAdapterPosition());
    }

    public final void bind(final Market market, Map matchInfo, String locale, boolean withBottomMargin, int[] readOnlyIconIds) {
        // Without a market or locale nothing is bound, and the views keep the previous row's content.
        if (market == null || locale == null) {
            return;
        }
        // A missing sub-name becomes an empty string, both on screen and in the marketSubName
        // entry of the click map.
        String subName = market.getSubName(locale);
        if (subName == null) {
            subName = "";
        }
        this.marketName.setText(subName);
        LiveLocalDescription desc = market.getDesc();
        String localeDescription = desc != null ? desc.getLocaleDescription(this.brand) : null;
        // With no description the view keeps whatever text it had before; only its visibility
        // below is set on every bind.
        if (localeDescription != null) {
            this.marketDescription.setText(localeDescription);
        }
        this.marketDescription.setVisibility(market.getDescriptionShown() ? View.VISIBLE : View.GONE);
        ViewGroup.LayoutParams layoutParams = this.marketOdds.getLayoutParams();
        // The margin is applied only when the matrix sits in a LinearLayout. withBottomMargin adds the adapter
        // tile padding, otherwise the margin is 0.
        LinearLayout.LayoutParams linearParams = layoutParams instanceof LinearLayout.LayoutParams ? (LinearLayout.LayoutParams) layoutParams : null;
        if (linearParams != null) {
            linearParams.bottomMargin = withBottomMargin ? (int) this.itemView.getResources().getDimension(R.dimen.default_vertical_padding_adapter_tile) : 0;
        }
        // The last argument is true only when the listener reports main events enabled and the
        // market's event kind is TicketKind.MAIN; any other or null kind gives false.
        this.marketOdds.setOddsLocalized(market.getOdds(), market.getEventKind(), locale, readOnlyIconIds, this.listener.isMainEventEnabled() && market.getEventKind() == TicketKind.MAIN);
        // toMutableMap builds a new map, so the entries added below never reach the caller's
        // matchInfo. For example, matchInfo {matchId} becomes {matchId, marketId, marketSubName,
        // marketEventId}, and the last entry appears only when the market has an event id.
        Map mutableMap = matchInfo != null ? MapsKt.toMutableMap(matchInfo) : null;
        if (mutableMap == null) {
            mutableMap = new LinkedHashMap();
        }
        mutableMap.put("marketId", market.getId());
        mutableMap.put("marketSubName", subName);
        String eventId = market.getEventId();
        if (eventId != null) {
            mutableMap.put("marketEventId", eventId);
        }
        // Without an event kind no new click handler is installed, and the matrix keeps any
        // listener it already had.
        if (market.getEventKind() != null) {
            this.marketOdds.setOnOddClickListener(new OddClickHandler("liveDetail", mutableMap, locale, market, this.listener));
        }
        // The description is read again here. Only a non-blank one gets the info icon and the
        // click toggle, so a description of only spaces is set as text above but cannot be
        // expanded.
        LiveLocalDescription descAgain = market.getDesc();
        localeDescription = descAgain != null ? descAgain.getLocaleDescription(this.brand) : null;
        if (localeDescription != null && !StringsKt.isBlank(localeDescription)) {
            TextView nameView = this.marketName;
            Drawable descriptionIcon = getDescriptionIcon(market);
            // Only the end slot (index 2) is replaced; the start, top and bottom drawables already
            // on the view are read back and kept.
            Drawable[] drawablesForStart = nameView.getCompoundDrawablesRelative();
            Intrinsics.checkNotNullExpressionValue(drawablesForStart, "getCompoundDrawablesRelative(...)");
            Drawable startDrawable = ArraysKt.getOrNull(drawablesForStart, 0);
            Drawable[] drawablesForTop = nameView.getCompoundDrawablesRelative();
            Intrinsics.checkNotNullExpressionValue(drawablesForTop, "getCompoundDrawablesRelative(...)");
            Drawable topDrawable = ArraysKt.getOrNull(drawablesForTop, 1);
            Drawable[] drawablesForBottom = nameView.getCompoundDrawablesRelative();
            Intrinsics.checkNotNullExpressionValue(drawablesForBottom, "getCompoundDrawablesRelative(...)");
            nameView.setCompoundDrawablesRelativeWithIntrinsicBounds(startDrawable, topDrawable, descriptionIcon, ArraysKt.getOrNull(drawablesForBottom, 3));
            this.marketName.setOnClickListener(view -> onMarketClick(market, this, view));
        } else {
            // Clearing the end drawable and the click listener matters because holders are reused:
            // a row that had a description would otherwise leave its icon and toggle on this
            // market.
            TextView nameView = this.marketName;
            Drawable[] drawablesForStart = nameView.getCompoundDrawablesRelative();
            Intrinsics.checkNotNullExpressionValue(drawablesForStart, "getCompoundDrawablesRelative(...)");
            Drawable startDrawable = ArraysKt.getOrNull(drawablesForStart, 0);
            Drawable[] drawablesForTop = nameView.getCompoundDrawablesRelative();
            Intrinsics.checkNotNullExpressionValue(drawablesForTop, "getCompoundDrawablesRelative(...)");
            Drawable topDrawable = ArraysKt.getOrNull(drawablesForTop, 1);
            Drawable[] drawablesForBottom = nameView.getCompoundDrawablesRelative();
            Intrinsics.checkNotNullExpressionValue(drawablesForBottom, "getCompoundDrawablesRelative(...)");
            nameView.setCompoundDrawablesRelativeWithIntrinsicBounds(startDrawable, topDrawable, null, ArraysKt.getOrNull(drawablesForBottom, 3));
            this.marketName.setOnClickListener(null);
        }
    }

    /**
     * Returns the active info icon while the description is expanded and the plain one while it is
     * collapsed, matching the visibility set in bind.
     */
    public final Drawable getDescriptionIcon(Market market) {
        if (market.getDescriptionShown()) {
            return ContextCompat.getDrawable(this.itemView.getContext(), R.drawable.ic_info_rounded_market_active);
        }
        if (!market.getDescriptionShown()) {
            return ContextCompat.getDrawable(this.itemView.getContext(), R.drawable.ic_info_rounded_market);
        }
        throw new NoWhenBranchMatchedException();
    }
}
