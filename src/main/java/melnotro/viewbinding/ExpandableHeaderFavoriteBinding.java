/*
 * Binds a ConstraintLayout header layout with two TextViews and two ImageViews, looked up by
 * h1-prefixed ids. inflate builds the layout without attaching, optionally adds it to the parent,
 * then calls bind. bind checks the four ids in a fixed order and throws naming the first one
 * absent. Otherwise it returns a binding whose fields mirror those views.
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

public final class ExpandableHeaderFavoriteBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView competitionItemsText;

    @NonNull
    public final ImageView favoriteImage;

    /**
     * Filled from h1_imageview; textView below comes from h1_textview, and favoriteImage from
     * h1_favorite.
     */
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    public ExpandableHeaderFavoriteBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView competitionItemsText, @NonNull ImageView favoriteImage,
            @NonNull ImageView imageView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.competitionItemsText = competitionItemsText;
        this.favoriteImage = favoriteImage;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExpandableHeaderFavoriteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the inflated root that bind casts. A true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.adapter_expandable_header_favorite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExpandableHeaderFavoriteBinding bind(@NonNull View rootView) {
        int id;
        missingId : {
            // Lookups run in this order: competition items text, favorite, image, text. That order
            // decides which id the exception reports when several are missing.
            id = R.id.h1_competitionitems_textview;
            TextView h1CompetitionitemsTextview = ViewBindings.findChildViewById(rootView, id);
            if (h1CompetitionitemsTextview == null) {
                break missingId;
            }

            id = R.id.h1_favorite;
            ImageView h1Favorite = ViewBindings.findChildViewById(rootView, id);
            if (h1Favorite == null) {
                break missingId;
            }

            id = R.id.h1_imageview;
            ImageView h1Imageview = ViewBindings.findChildViewById(rootView, id);
            if (h1Imageview == null) {
                break missingId;
            }

            id = R.id.h1_textview;
            TextView h1Textview = ViewBindings.findChildViewById(rootView, id);
            if (h1Textview == null) {
                break missingId;
            }

            // The ConstraintLayout cast comes last, so a wrong root type surfaces only after every
            // child was found.
            return new ExpandableHeaderFavoriteBinding((ConstraintLayout) rootView, h1CompetitionitemsTextview, h1Favorite, h1Imageview, h1Textview);
        }
        // For example, with h1_favorite and h1_textview both missing, the block stops at
        // h1_favorite, so that name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
