/*
 * Gives typed access to a LinearLayout row and its five TextViews for date, returns, stake, state
 * and type. bind searches for them by id in that order and throws at the first absent one with its
 * resource name. It casts the root only at the end, so a wrong root type surfaces as a
 * ClassCastException after all five were found.
 */
package melnotro.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cz.pelvalin.fortuna.pl.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BettingHistoryItemBinding implements ViewBinding {
    /**
     * The row's root view; getRoot returns it, and it is not one of the searched children.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView bettingHistoryDate;

    @NonNull
    public final TextView bettingHistoryReturns;

    @NonNull
    public final TextView bettingHistoryStake;

    @NonNull
    public final TextView bettingHistoryState;

    @NonNull
    public final TextView bettingHistoryType;

    public BettingHistoryItemBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5) {
        this.root = linearLayout;
        this.bettingHistoryDate = textView;
        this.bettingHistoryReturns = textView2;
        this.bettingHistoryStake = textView3;
        this.bettingHistoryState = textView4;
        this.bettingHistoryType = textView5;
    }

    @NonNull
    public static BettingHistoryItemBinding bind(@NonNull View view) {
        // i is updated before each lookup so the thrown message names whichever id was missing.
        int i = R.id.betting_history_date;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.betting_history_date);
        if (textView != null) {
            i = R.id.betting_history_returns;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.betting_history_returns);
            if (textView2 != null) {
                i = R.id.betting_history_stake;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.betting_history_stake);
                if (textView3 != null) {
                    i = R.id.betting_history_state;
                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.betting_history_state);
                    if (textView4 != null) {
                        i = R.id.betting_history_type;
                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.betting_history_type);
                        if (textView5 != null) {
                            // All five lookups succeeded; the root view itself becomes the root
                            // field.
                            return new BettingHistoryItemBinding((LinearLayout) view, textView, textView2, textView3, textView4, textView5);
                        }
                    }
                }
            }
        }
        // For example, with only betting_history_state absent, the first three checks pass, i
        // equals R.id.betting_history_state, and the message ends with that entry's full resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }
}
