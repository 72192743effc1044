/*
 * Reports when the dropdown opens and closes. performClick sets a flag and fires onSpinnerOpened,
 * and a later gain of window focus while the flag is set is treated as the dropdown closing, which
 * fires onSpinnerClosed and clears the flag.
 */
package cz.pelvalin.fortuna.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;
import kotlin.jvm.internal.Intrinsics;

public final class ListenableSpinner extends AppCompatSpinner {
   /**
    * True from performClick until the next window-focus gain, so focus gains with no preceding
    * click report nothing.
    */
   public boolean performedClick;
   public ListenableSpinner.OnSpinnerEventsListener listener;

   public ListenableSpinner(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(attributeSet, "attrs");
   }

   public final void notifySpinnerClosed() {
      // The flag is cleared before notifying, so a second focus gain reports no second close.
      this.performedClick = false;
      ListenableSpinner.OnSpinnerEventsListener listener = this.listener;
      if (listener != null) {
         listener.onSpinnerClosed();
      }
   }

   public void onWindowFocusChanged(boolean hasWindowFocus) {
      super.onWindowFocusChanged(hasWindowFocus);
      if (hasWindowFocus && this.performedClick) {
         this.notifySpinnerClosed();
      }
   }

   public boolean performClick() {
      this.performedClick = true;
      // The listener hears of the opening before super.performClick shows the dropdown.
      ListenableSpinner.OnSpinnerEventsListener listener = this.listener;
      if (listener != null) {
         listener.onSpinnerOpened();
      }

      return super.performClick();
   }

   public final void setSpinnerEventsListener(ListenableSpinner.OnSpinnerEventsListener onSpinnerEventsListener) {
      Intrinsics.checkNotNullParameter(onSpinnerEventsListener, "onSpinnerEventsListener");
      this.listener = onSpinnerEventsListener;
   }

   public interface OnSpinnerEventsListener {
      void onSpinnerClosed();

      void onSpinnerOpened();
   }
}
