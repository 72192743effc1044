/*
 * Holds direct references to the views of one inflated layout so callers can reach them without
 * repeated lookups. The inflate method builds the layout from its resource, optionally attaches it
 * to a parent, and hands the result to bind. bind looks up four child views by id: a score, a
 * time, a title and a sport icon. It either returns a binding holding all of them or throws naming
 * the first id it could not find.
 */
package melnotro.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.fortuna.pl.R;

/**
 * Represents a live betting item view.
 */
public final class BettingLiveItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The same ConstraintLayout object as rootView, because bind passes its single cast root for
     * both parameters.
     */
    @NonNull
    public final ConstraintLayout rootAlias;

    @NonNull
    public final TextView matchScoreText;

    @NonNull
    public final TextView matchTimeText;

    @NonNull
    public final TextView matchTitleText;

    @NonNull
    public final ImageView sportIconImage;

    public BettingLiveItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootAlias,
            @NonNull TextView matchScoreText, @NonNull TextView matchTimeText,
            @NonNull TextView matchTitleText, @NonNull ImageView sportIconImage) {
        this.rootView = rootView;
        this.rootAlias = rootAlias;
        this.matchScoreText = matchScoreText;
        this.matchTimeText = matchTimeText;
        this.matchTitleText = matchTitleText;
        this.sportIconImage = sportIconImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BettingLiveItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false makes LayoutInflater return the inflated root rather
        // than the parent, which bind needs. The parent still supplies layout params for that
        // root.
        View root = inflater.inflate(R.layout.item_homepage_betting_live, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent here, even though the parameter allows
            // null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BettingLiveItemBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root of another type throws ClassCastException
        // before any missing-id check.
        ConstraintLayout root = (ConstraintLayout) rootView;

        int id;
        // Each lookup stores its id before searching and breaks out of this block on null. The
        // success return sits inside the block, so the code after it runs only for a missing view.
        missingId : {
            id = R.id.match_score_textview;
            TextView matchScoreTextview = ViewBindings.findChildViewById(rootView, id);
            if (matchScoreTextview == null) {
                break missingId;
            }

            id = R.id.match_time_textview;
            TextView matchTimeTextview = ViewBindings.findChildViewById(rootView, id);
            if (matchTimeTextview == null) {
                break missingId;
            }

            id = R.id.match_title_textview;
            TextView matchTitleTextview = ViewBindings.findChildViewById(rootView, id);
            if (matchTitleTextview == null) {
                break missingId;
            }

            id = R.id.sport_icon_imageview;
            ImageView sportIconImageview = ViewBindings.findChildViewById(rootView, id);
            if (sportIconImageview == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed. root fills both rootView and rootAlias.
            return new BettingLiveItemBinding(root, root, matchScoreTextview, matchTimeTextview, matchTitleTextview, sportIconImageview);
        }
        // id still holds the id that failed, because the block stops at the first null. For
        // example, if match_time_textview is absent, the score lookup has already succeeded, id
        // equals R.id.match_time_textview, and the message ends with that resource name in
        // package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
