/*
 * Binds the ConstraintLayout root of adapter_ticketdetail_system_bet and exposes its RecyclerView
 * grid and title TextView as final fields. inflate creates the root, optionally adds it to the
 * parent, and then calls bind. bind looks up the grid first and the title second. It throws a
 * NullPointerException naming whichever of these it finds missing first.
 */
package melnotro.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cz.pelvalin.fortuna.pl.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SystemBetDetailBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView systemBetDetailGrid;
    public final TextView systemBetDetailTitle;

    public SystemBetDetailBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView, TextView textView) {
        this.rootView = constraintLayout;
        this.systemBetDetailGrid = recyclerView;
        this.systemBetDetailTitle = textView;
    }

    public static SystemBetDetailBinding bind(View view) {
        // i starts at the grid id and moves to the title id only after the grid is found, so when
        // both are absent the error names the grid.
        int i = R.id.system_bet_detail_grid;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.system_bet_detail_grid);
        if (recyclerView != null) {
            i = R.id.system_bet_detail_title;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.system_bet_detail_title);
            if (textView != null) {
                return new SystemBetDetailBinding((ConstraintLayout) view, recyclerView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * viewGroup must be non-null when z is true, because addView is called on it directly;
     * inflating with attachToRoot false keeps the adding under this method's control.
     */
    public static SystemBetDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.adapter_ticketdetail_system_bet, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
