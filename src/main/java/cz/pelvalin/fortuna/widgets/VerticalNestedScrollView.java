/*
 * Forwards scroll changes to a list of listeners and intercepts touches only for mostly vertical
 * drags. The constructor installs one callback through super's setter that fans each change out to
 * the list; this class's own setOnScrollChangeListener throws, so listeners go through
 * addScrollListener and removeScrollListener. onInterceptTouchEvent records the down point and
 * intercepts later events once the drag from it is vertical beyond the touch slop.
 */
package cz.pelvalin.fortuna.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import androidx.core.widget.NestedScrollView;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class VerticalNestedScrollView extends NestedScrollView {
   public final List scrollListeners;
   public float lastDownX;
   public float lastDownY;

   public VerticalNestedScrollView(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);
      Intrinsics.checkNotNullParameter(context, "context");
      // super's setter is used because the override in this class throws.
      super.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (scrollView, scrollX, scrollY, oldScrollX, oldScrollY) -> dispatchScrollChange(this, scrollView, scrollX, scrollY, oldScrollX, oldScrollY));
      this.scrollListeners = new ArrayList();
   }

   /**
    * Calls listeners in insertion order. A listener that adds or removes listeners during dispatch
    * makes the ArrayList iterator throw ConcurrentModificationException.
    */
   public static final void dispatchScrollChange(VerticalNestedScrollView verticalNestedScrollView, NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
      Intrinsics.checkNotNullParameter(verticalNestedScrollView, "this$0");
      Intrinsics.checkNotNullParameter(scrollView, "p0");
      Iterator iterator = verticalNestedScrollView.scrollListeners.iterator();

      while(iterator.hasNext()) {
         ((NestedScrollView.OnScrollChangeListener)iterator.next()).onScrollChange(scrollView, scrollX, scrollY, oldScrollX, oldScrollY);
      }

   }

   public Void disallowScrollListener(NestedScrollView.OnScrollChangeListener listener) {
      // Always throws, so the Void result is never produced.
      throw new UnsupportedOperationException("Use addScrollListener!!");
   }

   public final boolean addScrollListener(NestedScrollView.OnScrollChangeListener listener) {
      Intrinsics.checkNotNullParameter(listener, "listener");
      // Duplicates are kept: a listener added twice is called twice, and each remove drops one
      // occurrence.
      return this.scrollListeners.add(listener);
   }

   /**
    * dx and dy are absolute distances from the down point. Example with a slop of 8: dx 3, dy 10
    * is vertical; dx 12, dy 10 is not; dx 2, dy 6 is not, being within the slop.
    */
   public final boolean isVerticalGesture(float dx, float dy) {
      boolean mostlyVertical;
      if (dx < dy) {
         mostlyVertical = true;
      } else {
         mostlyVertical = false;
      }

      boolean beyondSlop;
      if (dy > (float)ViewConfiguration.get(this.getContext()).getScaledTouchSlop()) {
         beyondSlop = true;
      } else {
         beyondSlop = false;
      }

      return mostlyVertical && beyondSlop;
   }

   public boolean onInterceptTouchEvent(MotionEvent ev) {
      Intrinsics.checkNotNullParameter(ev, "ev");
      boolean disallowIntercept = true;
      boolean isDown;
      if (ev.getAction() == MotionEvent.ACTION_DOWN) {
         isDown = true;
      } else {
         isDown = false;
      }

      ViewParent parent = this.getParent();
      if (!isDown) {
         disallowIntercept = false;
      }

      // On ACTION_DOWN the parent is asked not to intercept; on any other action it may intercept
      // again, so a parent can take over a horizontal drag.
      parent.requestDisallowInterceptTouchEvent(disallowIntercept);
      if (isDown) {
         this.stopNestedScroll();
      }

      // Every event reaching interception is also fed to the scroll logic, so drag tracking runs
      // before this view intercepts; its result is ignored.
      super.onTouchEvent(ev);
      if (ev.getAction() == MotionEvent.ACTION_DOWN) {
         this.lastDownX = ev.getX();
         this.lastDownY = ev.getY();
         // The down event is never intercepted, so children still receive it.
         return false;
      } else {
         float x = ev.getX();
         float y = ev.getY();
         return this.isVerticalGesture(Math.abs(x - this.lastDownX), Math.abs(y - this.lastDownY));
      }
   }

   public final boolean removeScrollListener(NestedScrollView.OnScrollChangeListener listener) {
      Intrinsics.checkNotNullParameter(listener, "listener");
      return this.scrollListeners.remove(listener);
   }

   public void setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener listener) {
      // Always throws UnsupportedOperationException through disallowScrollListener.
      this.disallowScrollListener(listener);
   }
}
