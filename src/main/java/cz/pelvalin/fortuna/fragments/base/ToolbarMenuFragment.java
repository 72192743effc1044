/*
 * Base for toolbar screens that show the parent's options menu without the account action, and
 * whose popBackStack does nothing.
 */
package cz.pelvalin.fortuna.fragments.base;

import android.view.Menu;
import android.view.MenuInflater;

import cz.pelvalin.fortuna.pl.R;

import kotlin.jvm.internal.Intrinsics;

public abstract class ToolbarMenuFragment extends ToolbarFragment {

    public ToolbarMenuFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public void popBackStack() {
        // Intentionally empty
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.onCreateOptionsMenu(menu, inflater);
        // Removed after super has built the menu, so the account action never shows on these
        // screens.
        menu.removeItem(R.id.action_account);
    }
}
