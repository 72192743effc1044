package melnotro.widgets;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import cz.pelvalin.fortuna.pl.R;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.view.ViewCompat;

/**
 * Only items tagged "ANIMATE_SOLID_APP_BACKGROUND" are handled. onMoveStarting gives them the app
 * background colour and elevation 8, and onMoveFinished resets the elevation to 0 and applies a fixed colour.
 */
public final class BackgroundItemAnimator extends DefaultItemAnimator {

    public static final Companion Companion = new Companion(null);

    public BackgroundItemAnimator() {
        setSupportsChangeAnimations(false);
        setChangeDuration(0L);
    }

    @Override
    public void onMoveFinished(RecyclerView.ViewHolder item) {
        View itemView;
        super.onMoveFinished(item);
        // Null holders or views are skipped, and the tag must equal the exact string.
        Object tag = (item == null || (itemView = item.itemView) == null) ? null : itemView.getTag();
        if (tag != null && Intrinsics.areEqual(tag, "ANIMATE_SOLID_APP_BACKGROUND")) {
            ViewCompat.setElevation(item.itemView, 0.0f);
            // onMoveFinished clears the tag, so a later onMoveStarting on the same view leaves it alone unless the tag is
            // set again. onMoveStarting keeps the tag.
            item.itemView.setTag(null);
            View view = item.itemView;
            view.setBackgroundColor(ContextCompat.getColor(view.getContext(), 17170445));
        }
    }

    @Override
    public void onMoveStarting(RecyclerView.ViewHolder item) {
        View itemView;
        super.onMoveStarting(item);
        Object tag = (item == null || (itemView = item.itemView) == null) ? null : itemView.getTag();
        if (tag != null && Intrinsics.areEqual(tag, "ANIMATE_SOLID_APP_BACKGROUND")) {
            ViewCompat.setElevation(item.itemView, 8.0f);
            View view = item.itemView;
            view.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.backgroundColor));
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
