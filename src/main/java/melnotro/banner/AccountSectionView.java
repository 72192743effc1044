/*
 * A TextView used as one account-section row. The constructor gives it full-width, wrap-content
 * layout params with a 1dp bottom margin. Assigning an AccountSection through setConfig redraws
 * the end compound drawable, which shows a "next" arrow only when the section has a URL type.
 */
package melnotro.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import cz.pelvalin.fortuna.pl.R;

import fortuna.core.config.data.AccountSection;

import app.core.Dimens;

import kotlin.jvm.internal.Intrinsics;

public final class AccountSectionView extends TextView {
    /**
     * The field is public, so assigning it directly skips updateNextIcon and leaves the arrow
     * stale until setConfig is called.
     */
    public AccountSection config;

    public AccountSectionView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        applyMargins();
    }

    public final void applyMargins() {
        // The params get a 1dp bottom margin. Each
        // call replaces the whole layout params object.
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        marginLayoutParams.bottomMargin = Dimens.dpToPx(context, 1);
        setLayoutParams(marginLayoutParams);
    }

    // Shows the "next" arrow only when the section has a URL type to open.
    public final void updateNextIcon() {
        AccountSection accountSection = this.config;
        // Only the end slot gets a drawable. Start, top and bottom are passed null, so any
        // drawables set there earlier are cleared on each call.
        setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            (accountSection != null ? accountSection.getUrlType() : null) != null ? getResources().getDrawable(R.drawable.ic_next_large) : null,
            null
        );
    }

    public final AccountSection getConfig() {
        return this.config;
    }

    public final void setConfig(AccountSection accountSection) {
        this.config = accountSection;
        // Passing null stores null but does not redraw, so an arrow from the previous config stays
        // visible.
        if (accountSection != null) {
            updateNextIcon();
        }
    }
}
