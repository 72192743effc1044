/*
 * Binds the adapter_market layout: a LinearLayout holding a market name and description, an
 * OddButtonMatrix and a StakeSplitSection. inflate creates the layout and delegates to bind. bind
 * looks up four child IDs in order and throws a NullPointerException naming the first one that is
 * absent.
 */
package melnotro.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.fortuna.widgets.StakeSplitSection;
import cz.pelvalin.fortuna.widgets.odds.OddButtonMatrix;

public final class MarketBinding implements ViewBinding {
    public final TextView marketDescription;
    public final TextView marketNameTextView;
    /**
     * Found under the ID marketodds.
     */
    public final OddButtonMatrix marketOdds;
    public final LinearLayout rootView;
    public final StakeSplitSection ratesSection;

    public MarketBinding(LinearLayout rootView, TextView marketDescription, TextView marketNameTextView, OddButtonMatrix marketOdds, StakeSplitSection ratesSection) {
        this.rootView = rootView;
        this.marketDescription = marketDescription;
        this.marketNameTextView = marketNameTextView;
        this.marketOdds = marketOdds;
        this.ratesSection = ratesSection;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * When attachToParent is true, the inflated root is added to parent, which must then be
     * non-null. The view stays added even if the following bind throws.
     */
    public static MarketBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(cz.pelvalin.fortuna.pl.R.layout.adapter_market, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id follows each lookup, so the exception message names the first missing view. The root is
     * cast to LinearLayout only after all four children are found, so a root of another class
     * throws ClassCastException at the return.
     */
    public static MarketBinding bind(View rootView) {
        int id = cz.pelvalin.fortuna.pl.R.id.market_description;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, cz.pelvalin.fortuna.pl.R.id.market_description);
        if (textView != null) {
            id = cz.pelvalin.fortuna.pl.R.id.market_name_textview;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, cz.pelvalin.fortuna.pl.R.id.market_name_textview);
            if (textView2 != null) {
                id = cz.pelvalin.fortuna.pl.R.id.marketodds;
                OddButtonMatrix oddButtonMatrix = (OddButtonMatrix) ViewBindings.findChildViewById(rootView, cz.pelvalin.fortuna.pl.R.id.marketodds);
                if (oddButtonMatrix != null) {
                    id = cz.pelvalin.fortuna.pl.R.id.ratesSection;
                    StakeSplitSection stakeSplitSection = (StakeSplitSection) ViewBindings.findChildViewById(rootView, cz.pelvalin.fortuna.pl.R.id.ratesSection);
                    if (stakeSplitSection != null) {
                        return new MarketBinding((LinearLayout) rootView, textView, textView2, oddButtonMatrix, stakeSplitSection);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
