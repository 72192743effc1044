/*
 * Holds the views of the account overview layout. inflate inflates the layout and hands its root
 * to bind. bind looks up each required child id in a fixed order and throws on the first one that
 * is missing, naming that resource. Otherwise it passes every view to the private constructor,
 * which only stores them, so a binding never exists with a null field.
 */
package cz.pelvalin.fortuna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.fortuna.pl.R;

/**
 * Views of the fragment_account_overview layout, whose root is the pull-to-refresh container.
 */
public final class FragmentAccountOverviewBinding implements ViewBinding {
    /**
     * bind casts the inflated root to SwipeRefreshLayout, so a layout with a different root type
     * fails there with a ClassCastException.
     */
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final NestedScrollView scrollviewContent;

    @NonNull
    public final TextView txtAccountTitle;

    @NonNull
    public final TextView userNameText;

    @NonNull
    public final TextView userLoginText;

    @NonNull
    public final LinearLayout balanceContainer;

    @NonNull
    public final TextView balanceText;

    @NonNull
    public final ImageView forceRefresh;

    @NonNull
    public final TextView pointsText;

    @NonNull
    public final LinearLayout dualCurrencyContainer;

    @NonNull
    public final TextView dualCurrencyRateLabel;

    @NonNull
    public final TextView dualCurrencyRate;

    @NonNull
    public final SwitchCompat switchHideBalance;

    @NonNull
    public final TextView clientWarningText;

    @NonNull
    public final Button depositButton;

    @NonNull
    public final LinearLayout menu;

    @NonNull
    public final Button logoutButton;

    /**
     * Private, so instances come only from bind (inflate goes through it), and every argument has
     * passed its null check.
     */
    private FragmentAccountOverviewBinding(@NonNull SwipeRefreshLayout rootView, @NonNull NestedScrollView scrollviewContent, @NonNull TextView txtAccountTitle, @NonNull TextView userNameText, @NonNull TextView userLoginText, @NonNull LinearLayout balanceContainer, @NonNull TextView balanceText, @NonNull ImageView forceRefresh, @NonNull TextView pointsText, @NonNull LinearLayout dualCurrencyContainer, @NonNull TextView dualCurrencyRateLabel, @NonNull TextView dualCurrencyRate, @NonNull SwitchCompat switchHideBalance, @NonNull TextView clientWarningText, @NonNull Button depositButton, @NonNull LinearLayout menu, @NonNull Button logoutButton) {
        this.rootView = rootView;
        this.scrollviewContent = scrollviewContent;
        this.txtAccountTitle = txtAccountTitle;
        this.userNameText = userNameText;
        this.userLoginText = userLoginText;
        this.balanceContainer = balanceContainer;
        this.balanceText = balanceText;
        this.forceRefresh = forceRefresh;
        this.pointsText = pointsText;
        this.dualCurrencyContainer = dualCurrencyContainer;
        this.dualCurrencyRateLabel = dualCurrencyRateLabel;
        this.dualCurrencyRate = dualCurrencyRate;
        this.switchHideBalance = switchHideBalance;
        this.clientWarningText = clientWarningText;
        this.depositButton = depositButton;
        this.menu = menu;
        this.logoutButton = logoutButton;
    }

    /**
     * Narrows ViewBinding's View return type to the SwipeRefreshLayout the layout uses as its
     * root.
     */
    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAccountOverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root's layout parameters resolve against it, but attaching
        // is left to the next step so the call returns the root itself.
        View root = inflater.inflate(R.layout.fragment_account_overview, parent, false);
        // When attachToParent is true the parent must not be null, because addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attaching and looks only inside the root's own subtree, so the
        // result is the same either way.
        return bind(root);
    }

    @NonNull
    public static FragmentAccountOverviewBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it still names the view that was not
        // found.
        int id;
        // Any lookup that returns null breaks out of this labeled block, which skips the remaining
        // lookups and the constructor. If balance_text is absent, id is left as R.id.balance_text.
        missingId: {
            id = R.id.scrollview_content;
            // Searches the root's descendants by id; the order of these lookups decides which
            // missing id gets reported first.
            NestedScrollView scrollviewContent = ViewBindings.findChildViewById(rootView, id);
            if (scrollviewContent == null) {
                break missingId;
            }
            id = R.id.txt_account_title;
            TextView txtAccountTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtAccountTitle == null) {
                break missingId;
            }
            id = R.id.user_name_text;
            TextView userNameText = ViewBindings.findChildViewById(rootView, id);
            if (userNameText == null) {
                break missingId;
            }
            id = R.id.user_login_text;
            TextView userLoginText = ViewBindings.findChildViewById(rootView, id);
            if (userLoginText == null) {
                break missingId;
            }
            id = R.id.balance_container;
            LinearLayout balanceContainer = ViewBindings.findChildViewById(rootView, id);
            if (balanceContainer == null) {
                break missingId;
            }
            id = R.id.balance_text;
            TextView balanceText = ViewBindings.findChildViewById(rootView, id);
            if (balanceText == null) {
                break missingId;
            }
            id = R.id.force_refresh;
            ImageView forceRefresh = ViewBindings.findChildViewById(rootView, id);
            if (forceRefresh == null) {
                break missingId;
            }
            id = R.id.points_text;
            TextView pointsText = ViewBindings.findChildViewById(rootView, id);
            if (pointsText == null) {
                break missingId;
            }
            id = R.id.dual_currency_container;
            LinearLayout dualCurrencyContainer = ViewBindings.findChildViewById(rootView, id);
            if (dualCurrencyContainer == null) {
                break missingId;
            }
            id = R.id.dual_currency_rate_label;
            TextView dualCurrencyRateLabel = ViewBindings.findChildViewById(rootView, id);
            if (dualCurrencyRateLabel == null) {
                break missingId;
            }
            id = R.id.dual_currency_rate;
            TextView dualCurrencyRate = ViewBindings.findChildViewById(rootView, id);
            if (dualCurrencyRate == null) {
                break missingId;
            }
            id = R.id.switch_hide_balance;
            SwitchCompat switchHideBalance = ViewBindings.findChildViewById(rootView, id);
            if (switchHideBalance == null) {
                break missingId;
            }
            id = R.id.client_warning_text;
            TextView clientWarningText = ViewBindings.findChildViewById(rootView, id);
            if (clientWarningText == null) {
                break missingId;
            }
            id = R.id.deposit_button;
            Button depositButton = ViewBindings.findChildViewById(rootView, id);
            if (depositButton == null) {
                break missingId;
            }
            // In this layout the view with the id menu is a LinearLayout, the container for the
            // account's menu.
            id = R.id.menu;
            LinearLayout menu = ViewBindings.findChildViewById(rootView, id);
            if (menu == null) {
                break missingId;
            }
            id = R.id.logout_button;
            Button logoutButton = ViewBindings.findChildViewById(rootView, id);
            if (logoutButton == null) {
                break missingId;
            }
            // Reached only after all sixteen child lookups returned views.
            return new FragmentAccountOverviewBinding((SwipeRefreshLayout) rootView, scrollviewContent, txtAccountTitle, userNameText, userLoginText, balanceContainer, balanceText, forceRefresh, pointsText, dualCurrencyContainer, dualCurrencyRateLabel, dualCurrencyRate, switchHideBalance, clientWarningText, depositButton, menu, logoutButton);
        }
        // getResourceName gives the full name in the form package:id/entry, which tells the
        // layout's missing entry apart from ids with the same name elsewhere.
        String missingId = rootView.getResources().getResourceName(id);
        // Fails at bind time rather than later on first use, and reports only the first missing
        // id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
