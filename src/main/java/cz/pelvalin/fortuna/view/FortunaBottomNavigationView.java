/*
 * Material bottom navigation bar whose only change is allowing up to six menu items.
 */
package cz.pelvalin.fortuna.view;

import android.content.Context;
import android.util.AttributeSet;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class FortunaBottomNavigationView
extends BottomNavigationView {
    public static final Companion Companion = new Companion(null);

    public FortunaBottomNavigationView(Context context, AttributeSet attributeSet) {
        // Mask 4 replaces defStyleAttr with 0; the attribute set is passed through as given.
        this(context, attributeSet, 0, 4, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public FortunaBottomNavigationView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public FortunaBottomNavigationView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public int getMaxItemCount() {
        return 6;
    }

    /**
     * Holds no members; it exists only as the value of the static Companion field.
     */
    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

}
