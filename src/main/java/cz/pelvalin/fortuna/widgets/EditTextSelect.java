package cz.pelvalin.fortuna.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.os.IBinder;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Edit text with modified keyboard behaviour.
 *
 * - Focus changes are reported to the listeners.
 * - When the view still has focus, [BACK] button clears focus.
 * - When the window loses focus, the view clears focus.
 */
public final class EditTextSelect extends AppCompatEditText {
    public static final Companion Companion = new Companion();
    public static final int DEFAULT_LIMIT;
    /**
     * Shared by every instance in the process, not kept per view.
     */
    public static final AtomicBoolean focusInProgress;

    /**
     * Snapshot taken when focus is gained and compared with the text on focus loss to choose the
     * listener callback.
     */
    public String textOnFocus;
    public KeyboardListener keyboardListener;
    public OnFocusLostListener onFocusLostTextChange;

    public EditTextSelect(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
    }

    public final KeyboardListener getKeyboardListener() {
        return this.keyboardListener;
    }


    public final void setKeyboardListener(KeyboardListener listener) {
        this.keyboardListener = listener;
    }

    public final OnFocusLostListener getOnFocusLostTextChange() {
        return this.onFocusLostTextChange;
    }

    public final void setOnFocusLostListener(OnFocusLostListener listener) {
        this.onFocusLostTextChange = listener;
    }

    /**
     * Gaining focus snapshots the text, sets the shared flag and notifies both listeners. Losing
     * focus reports exactly one of changed or unchanged, then, once the focus change has run, may
     * ask the keyboard listener to hide the keyboard.
     */
    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        OnFocusLostListener listener;
        if (focused) {
            Editable text = this.getText();
            this.textOnFocus = text != null ? text.toString() : null;
            EditTextSelect.focusInProgress.set(true);
            listener = this.onFocusLostTextChange;
            if (listener != null) {
                listener.onFocusGained(this);
            }

            KeyboardListener keyboard = this.keyboardListener;
            if (keyboard != null) {
                keyboard.onFocusGained(this);
            }
        } else {
            Editable text = this.getText();
            // areEqual treats two nulls as equal, so a null snapshot and null text count as
            // unchanged.
            boolean unchanged = Intrinsics.areEqual(this.textOnFocus, text != null ? text.toString() : null);

            if (!unchanged) {
                listener = this.onFocusLostTextChange;
                if (listener != null) {
                    listener.onFocusLostChanged(this);
                }
            } else {
                listener = this.onFocusLostTextChange;
                if (listener != null) {
                    listener.onFocusLostUnchanged(this);
                }
            }

            EditTextSelect.focusInProgress.set(false);

            // the flag is shared by all instances; the keyboard is hidden only when no instance holds the focus.
            // It is read once the focus change has run, as the field taking the focus sets it after this loss.
            this.post(() -> {
                boolean inProgress = EditTextSelect.focusInProgress.get();
                if (!inProgress) {
                    // A view that is not attached to a window has no token, and then no hide request
                    // is sent.
                    IBinder windowToken = this.getWindowToken();
                    if (windowToken != null) {

                        KeyboardListener keyboard = this.keyboardListener;
                        if (keyboard != null) {
                            keyboard.onHideKeyboard(windowToken);
                        }
                    }
                }
            });
        }

    }

    /**
     * Runs before the input method sees the key. Only the ACTION_UP of BACK is taken; ACTION_DOWN
     * still goes through super. Clearing focus fires the focus-lost callbacks, and returning true
     * consumes the event.
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        boolean handled = super.onKeyPreIme(keyCode, event);
        boolean result = handled;
        if (this.hasFocus() && event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            this.clearFocus();
            result = true;
        }

        return result;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Losing window focus clears view focus, which runs the same focus-lost path as BACK.
        if (!hasWindowFocus && this.hasFocus()) {
            this.clearFocus();
        }

    }

    static {
        DEFAULT_LIMIT = 8;
        focusInProgress = new AtomicBoolean(false);
    }

    /**
     * Every focus loss calls exactly one of the two lost callbacks.
     */
    public interface OnFocusLostListener {
        void onFocusGained(EditTextSelect editText);

        void onFocusLostUnchanged(EditTextSelect editText);

        void onFocusLostChanged(EditTextSelect editText);
    }

    public interface KeyboardListener {
        void onFocusGained(View view);

        void onHideKeyboard(IBinder windowToken);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
