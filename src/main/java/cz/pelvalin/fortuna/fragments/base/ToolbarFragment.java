package cz.pelvalin.fortuna.fragments.base;

import cz.pelvalin.fortuna.pl.R;

public abstract class ToolbarFragment extends NavigationFragment {

    /**
     * Defaults to false, so subclasses show no toolbar unless they set this.
     */
    public boolean toolbarVisible;
    public final int toolbarTheme;

    public ToolbarFragment(int layoutId) {
        super(layoutId);
        toolbarTheme = R.style.ToolbarTheme;
    }

    @Override
    public boolean getUsesToolbar() {
        return toolbarVisible;
    }

    @Override
    public int getTitleResId() {
        return toolbarTheme;
    }

    /**
     * Goes back one screen as the back key does: to the screen below this one in the host, or
     * closes the activity when this is the first one.
     */
    public void navigateBack() {
        finish();
    }
}
