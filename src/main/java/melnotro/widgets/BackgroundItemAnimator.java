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
 * Only items tagged "ANIMATE_SOLID_APP_BACKGROUND" are handled. O gives them the app background
 * colour and N0 with 8, and N resets N0 to 0 and applies a fixed colour.
 */
public final class BackgroundItemAnimator extends DefaultItemAnimator {

    public static final Companion Companion = new Companion(null);

    public BackgroundItemAnimator() {
        setSupportsChangeAnimations(false);
        v(0L);
    }

    @Override
    public void N(RecyclerView.ViewHolder item) {
        View itemView;
        super.N(item);
        // Null holders or views are skipped, and the tag must equal the exact string.
        Object tag = (item == null || (itemView = item.itemView) == null) ? null : itemView.getTag();
        if (tag != null && Intrinsics.areEqual(tag, "ANIMATE_SOLID_APP_BACKGROUND")) {
            ViewCompat.N0(item.itemView, 0.0f);
            // N clears the tag, so a later O on the same view leaves it alone unless the tag is
            // set again. O keeps the tag.
            item.itemView.setTag(null);
            View view = item.itemView;
            view.setBackgroundColor(ContextCompat.getColor(view.getContext(), 17170445));
        }
    }

    @Override
    public void O(RecyclerView.ViewHolder item) {
        View itemView;
        super.O(item);
        Object tag = (item == null || (itemView = item.itemView) == null) ? null : itemView.getTag();
        if (tag != null && Intrinsics.areEqual(tag, "ANIMATE_SOLID_APP_BACKGROUND")) {
            ViewCompat.N0(item.itemView, 8.0f);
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
