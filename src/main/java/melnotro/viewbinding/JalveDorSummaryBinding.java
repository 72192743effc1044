/*
 * Binds an already-inflated ConstraintLayout summary layout and exposes ten child views. These are
 * a counter, an icon container, two mode images, and header/value TextView pairs for potential
 * win, stake and total odd. Only bind is offered, so the caller must supply a view inflated
 * elsewhere. bind checks each id in order, throws on the first absent one, and otherwise returns a
 * binding whose root also fills rootAlias.
 */
package melnotro.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.fortuna.pl.R;

public final class JalveDorSummaryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Filled from the counter id.
     */
    @NonNull
    public final TextView counterText;

    @NonNull
    public final RelativeLayout iconLayout;

    /**
     * Filled from imageTicketMode; modeIcon below comes from a separate mode_icon id, and both
     * must be present.
     */
    @NonNull
    public final ImageView ticketModeImage;

    @NonNull
    public final ImageView modeIcon;

    @NonNull
    public final TextView potentialWinHeaderText;

    @NonNull
    public final TextView potentialWinValueText;

    @NonNull
    public final TextView stakeHeaderText;

    @NonNull
    public final TextView stakeValueText;

    /**
     * The same ConstraintLayout as rootView, since bind passes one cast root for both.
     */
    @NonNull
    public final ConstraintLayout rootAlias;

    @NonNull
    public final TextView totalOddHeaderText;

    @NonNull
    public final TextView totalOddValueText;

    /**
     * Fields are stored as passed. The two ConstraintLayout parameters receive the same object
     * when built through bind.
     */
    public JalveDorSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView counterText,
            @NonNull RelativeLayout iconLayout, @NonNull ImageView ticketModeImage,
            @NonNull ImageView modeIcon, @NonNull TextView potentialWinHeaderText,
            @NonNull TextView potentialWinValueText, @NonNull TextView stakeHeaderText,
            @NonNull TextView stakeValueText, @NonNull ConstraintLayout rootAlias,
            @NonNull TextView totalOddHeaderText, @NonNull TextView totalOddValueText) {
        this.rootView = rootView;
        this.counterText = counterText;
        this.iconLayout = iconLayout;
        this.ticketModeImage = ticketModeImage;
        this.modeIcon = modeIcon;
        this.potentialWinHeaderText = potentialWinHeaderText;
        this.potentialWinValueText = potentialWinValueText;
        this.stakeHeaderText = stakeHeaderText;
        this.stakeValueText = stakeValueText;
        this.rootAlias = rootAlias;
        this.totalOddHeaderText = totalOddHeaderText;
        this.totalOddValueText = totalOddValueText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must already contain all ten ids. There is no inflate here, so the view's origin is
     * up to the caller.
     */
    @NonNull
    public static JalveDorSummaryBinding bind(@NonNull View rootView) {
        int id;
        missingId : {
            // The order runs counter, icon_layout, imageTicketMode, mode_icon, potential win
            // header and value, stake header and value, total odd header and value. It fixes which
            // id is reported when several are absent.
            id = R.id.counter;
            TextView counter = ViewBindings.findChildViewById(rootView, id);
            if (counter == null) {
                break missingId;
            }

            id = R.id.icon_layout;
            RelativeLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
            if (iconLayout == null) {
                break missingId;
            }

            id = R.id.imageTicketMode;
            ImageView imageTicketMode = ViewBindings.findChildViewById(rootView, id);
            if (imageTicketMode == null) {
                break missingId;
            }

            id = R.id.mode_icon;
            ImageView modeIcon = ViewBindings.findChildViewById(rootView, id);
            if (modeIcon == null) {
                break missingId;
            }

            id = R.id.potential_win_header;
            TextView potentialWinHeader = ViewBindings.findChildViewById(rootView, id);
            if (potentialWinHeader == null) {
                break missingId;
            }

            id = R.id.potential_win_value;
            TextView potentialWinValue = ViewBindings.findChildViewById(rootView, id);
            if (potentialWinValue == null) {
                break missingId;
            }

            id = R.id.stake_header;
            TextView stakeHeader = ViewBindings.findChildViewById(rootView, id);
            if (stakeHeader == null) {
                break missingId;
            }

            id = R.id.stake_value;
            TextView stakeValue = ViewBindings.findChildViewById(rootView, id);
            if (stakeValue == null) {
                break missingId;
            }

            // The cast happens after eight lookups. A root that is not a ConstraintLayout throws
            // ClassCastException only if those eight views exist, and a missing earlier view is
            // reported first.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.total_odd_header;
            TextView totalOddHeader = ViewBindings.findChildViewById(rootView, id);
            if (totalOddHeader == null) {
                break missingId;
            }

            id = R.id.total_odd_value;
            TextView totalOddValue = ViewBindings.findChildViewById(rootView, id);
            if (totalOddValue == null) {
                break missingId;
            }

            // root appears as the first and tenth arguments, matching rootView and rootAlias.
            return new JalveDorSummaryBinding(root, counter, iconLayout, imageTicketMode, modeIcon, potentialWinHeader, potentialWinValue, stakeHeader, stakeValue, root, totalOddHeader, totalOddValue);
        }
        // For example, if counter through stake_header exist but stake_value does not, id is
        // R.id.stake_value when the block is left. The message then ends with that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
