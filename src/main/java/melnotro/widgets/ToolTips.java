/*
 * Builds help popups: Opener.create makes a ToolTip that holds a white-on-dark-grey text popup,
 * and show drops that popup below an anchor view. The Opener holds no state, so the shared
 * instance makes a new ToolTip on every call.
 */
package melnotro.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Short help texts shown in a popup under the view they explain; a tap outside closes them.
 */
public final class ToolTips {
    public static final Opener opener = new Opener();

    private ToolTips() {
    }

    public static final class Opener {
        public ToolTip create(Context context, String text) {
            return new ToolTip(context, text);
        }
    }

    public static final class ToolTip {
        private final PopupWindow popup;

        public ToolTip(Context context, String text) {
            TextView textView = new TextView(context);
            // 8 dp converted to pixels and truncated; at density 2.75 this gives 22 px.
            int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
            textView.setTextColor(Color.WHITE);
            textView.setText(text);
            // The popup is created focusable, so it takes input while shown; with the background
            // set and setOutsideTouchable, a touch outside the popup dismisses it.
            popup = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popup.setBackgroundDrawable(new ColorDrawable(Color.DKGRAY));
            popup.setOutsideTouchable(true);
        }

        public void show(View anchor) {
            popup.showAsDropDown(anchor);
        }
    }
}
