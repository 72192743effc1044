/*
 * Passes half of each horizontal fling velocity to the standard RecyclerView fling, leaving
 * vertical velocity unchanged.
 */
package cz.pelvalin.fortuna.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public class SlowFlingHorizontalRecyclerView extends RecyclerView {
   public SlowFlingHorizontalRecyclerView(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);
      Intrinsics.checkNotNullParameter(context, "context");
   }

   // Halves the horizontal fling velocity.
   public boolean fling(int velocityX, int velocityY) {
      // Integer division truncates toward zero: -1501 becomes -750.
      return super.fling(velocityX / 2, velocityY);
   }
}
