/*
 * Reports focus changes to an optional ViewListener: gaining focus calls onViewShown with this
 * view, and losing it passes the window token to onWindowTokenChanged. Releasing the back key
 * before the input method sees it clears focus, which runs the focus-loss path through
 * onFocusChanged.
 */
package cz.pelvalin.fortuna.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.os.IBinder;
import android.util.AttributeSet;
import android.view.KeyEvent;

import melnotro.callbacks3.ViewListener;
import androidx.appcompat.widget.AppCompatEditText;
import kotlin.jvm.internal.Intrinsics;

public final class KeyBoardAwareEditText extends AppCompatEditText {
   /**
    * May be null; while null, focus changes notify no one.
    */
   public ViewListener listener;

   public KeyBoardAwareEditText(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(attributeSet, "attrs");
   }

   public final ViewListener getListener() {
      return this.listener;
   }

   public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
      // super runs first, so the framework's focus handling is finished before the listener is
      // told.
      super.onFocusChanged(focused, direction, previouslyFocusedRect);
      if (focused) {
         ViewListener listener = this.listener;
         if (listener != null) {
            listener.onViewShown(this);
         }
      } else {
         ViewListener listener = this.listener;
         if (listener != null) {
            IBinder windowToken = this.getWindowToken();
            // The token is checked non-null, so a null token throws here instead of reaching the
            // listener.
            Intrinsics.checkNotNullExpressionValue(windowToken, "getWindowToken(...)");
            listener.onWindowTokenChanged(windowToken);
         }
      }
   }

   public boolean onKeyPreIme(int keyCode, KeyEvent keyEvent) {
      Intrinsics.checkNotNullParameter(keyEvent, "event");
      // super still sees every key event; its result is returned whenever the back-release case
      // does not apply.
      boolean handled = super.onKeyPreIme(keyCode, keyEvent);
      // Releasing back while focused clears focus
      // and consumes the event, so focus loss reaches onFocusChanged.
      if (this.hasFocus() && keyEvent.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
         this.clearFocus();
         return true;
      } else {
         return handled;
      }
   }

   public final void setListener(ViewListener viewListener) {
      this.listener = viewListener;
   }
}
