/*
 * Lets the app bar's drag and nested scrolling be switched off with one flag. The flag gates
 * onTouchEvent and onStartNestedScroll. While it is false, each returns false without calling the
 * superclass, so the bar neither handles touches nor joins nested scrolls.
 */
package cz.pelvalin.fortuna.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import kotlin.jvm.internal.Intrinsics;

/**
 * Added an ability to stop drag / scroll of layout.
 */
public final class AppBarLayoutBehavior extends AppBarLayout.Behavior {
    public AppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
    }

    /**
     * Defaults to false, so drag and nested scrolling both stay off until setDragEnabled(true) is
     * called.
     */
    public boolean dragEnabled;

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(child, "child");
        Intrinsics.checkNotNullParameter(ev, "ev");
        return dragEnabled && super.onTouchEvent(parent, child, ev);
    }

    public final void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int axes, int type) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(child, "child");
        Intrinsics.checkNotNullParameter(directTargetChild, "directTargetChild");
        Intrinsics.checkNotNullParameter(target, "target");
        // Declining here means the behavior receives none of that scroll's later nested-scroll
        // callbacks, so scrolling content does not move the bar.
        return dragEnabled && super.onStartNestedScroll(parent, child, directTargetChild, target, axes, type);
    }
}
