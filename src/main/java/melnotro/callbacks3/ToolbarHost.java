/*
 * Contract for a host of a toolbar, menu, titles, scrolling and bottom-sheet content. A static
 * helper fills in default arguments for setupToolbarStyle.
 */
package melnotro.callbacks3;

import android.view.Menu;
import android.view.View;

import cz.pelvalin.fortuna.pl.R;

import app.ui.GravityAnchor;

public interface ToolbarHost {

    View getViewById(int resId);

    Menu getMenu2();

    void setToolbarVisible(boolean visible);

    void setNavigationVisible(boolean visible);

    void setTitle2(CharSequence title);

    void setMenuTitle(int menuItemId, String title);

    void setSubtitle(CharSequence title, boolean showQuery);

    void setupToolbarStyle(boolean tinted, int themeResource, int backgroundColorResource);

    void setScrollingEnabled(boolean enabled, boolean appBar);

    void removeCollapsingScrimContent(View v);

    boolean consume(RangeListener listener);

    void setBottomSheetContent(GravityAnchor content, boolean startExpanded);

    void showContent(GravityAnchor content);

    View getChildView(int index);

    /**
     * Abstract, so only its static helper is called, with the host passed explicitly.
     */
    abstract class DefaultImpls {
        // Replaces each argument whose bit is set in mask with its default value.
        public static void setupToolbarStyle$default(ToolbarHost host, boolean tinted, int themeResource,
                int backgroundColorResource, int mask, Object superCall) {
            // Any non-null superCall is rejected with UnsupportedOperationException before the
            // host is touched.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setupToolbarStyle");
            }
            // Example: mask 6 keeps the passed tinted flag but uses R.style.ToolbarTheme and
            // R.color.toolbarBg; mask 0 passes all three arguments as given.
            host.setupToolbarStyle((mask & 1) != 0 ? false : tinted, (mask & 2) != 0 ? R.style.ToolbarTheme : themeResource,
                    (mask & 4) != 0 ? R.color.toolbarBg : backgroundColorResource);
        }
    }
}
