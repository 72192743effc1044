package cz.pelvalin.fortuna.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public class SlowFlingHorizontalRecyclerView extends n {
   public SlowFlingHorizontalRecyclerView(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);
      Intrinsics.checkNotNullParameter(context, "context");
   }

   // Halves the horizontal fling velocity.
   public boolean e0(int velocityX, int velocityY) {
      // Integer division truncates toward zero, so a velocity of 1 or -1 becomes 0.
      return super.e0(velocityX / 2, velocityY);
   }
}
