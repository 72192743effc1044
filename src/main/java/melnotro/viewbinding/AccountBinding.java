/*
 * Holds typed references to the views of the account screen layout so callers can reach them
 * without repeated ID lookups. The static bind method searches the children of an already inflated
 * root for seventeen required IDs in a fixed order. It stops at the first one not found and
 * reports it by resource name in a NullPointerException. Only when all are found does it cast the
 * root and call the constructor, and getRoot returns that root as the ViewBinding interface
 * requires.
 */
package melnotro.viewbinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import cz.pelvalin.fortuna.pl.R;

import fortuna.core.ui.widgets.SensitiveSwipeRefreshLayout;

public final class AccountBinding implements ViewBinding {

  /**
   * The inflated layout root itself. bind casts the passed view to this type, so the layout's top
   * element must be a SensitiveSwipeRefreshLayout, or bind fails with ClassCastException after all
   * lookups succeed.
   */
  public final SensitiveSwipeRefreshLayout rootView;

  public final RelativeLayout accountHeader;

  public final RelativeLayout balanceContainer;

  public final TextView balanceText;

  public final TextView clientWarningText;

  public final Button depositButton;

  public final FlexboxLayout dualCurrencyContainer;

  public final TextView dualCurrencyRate;

  public final TextView dualCurrencyRateLabel;

  public final ImageView forceRefresh;

  public final Button logoutButton;

  public final LinearLayout menu;

  public final TextView pointsText;

  public final ScrollView scrollviewContent;

  public final Switch switchHideBalance;

  public final TextView txtAccountTitle;

  public final TextView userLoginText;

  public final TextView userNameText;

  /**
   * Stores each reference as given without checking for null. bind is the path that guarantees
   * every argument is non-null, so code calling this constructor directly takes on that rule.
   */
  public AccountBinding(SensitiveSwipeRefreshLayout rootView, RelativeLayout accountHeader,
      RelativeLayout balanceContainer, TextView balanceText, TextView clientWarningText,
      Button depositButton, FlexboxLayout dualCurrencyContainer, TextView dualCurrencyRate,
      TextView dualCurrencyRateLabel, ImageView forceRefresh, Button logoutButton, LinearLayout menu,
      TextView pointsText, ScrollView scrollviewContent, Switch switchHideBalance,
      TextView txtAccountTitle, TextView userLoginText, TextView userNameText) {
    this.rootView = rootView;
    this.accountHeader = accountHeader;
    this.balanceContainer = balanceContainer;
    this.balanceText = balanceText;
    this.clientWarningText = clientWarningText;
    this.depositButton = depositButton;
    this.dualCurrencyContainer = dualCurrencyContainer;
    this.dualCurrencyRate = dualCurrencyRate;
    this.dualCurrencyRateLabel = dualCurrencyRateLabel;
    this.forceRefresh = forceRefresh;
    this.logoutButton = logoutButton;
    this.menu = menu;
    this.pointsText = pointsText;
    this.scrollviewContent = scrollviewContent;
    this.switchHideBalance = switchHideBalance;
    this.txtAccountTitle = txtAccountTitle;
    this.userLoginText = userLoginText;
    this.userNameText = userNameText;
  }

  /**
   * Satisfies ViewBinding with the narrower root type, so callers get the swipe-refresh layout
   * without a cast.
   */
  @Override
  public SensitiveSwipeRefreshLayout getRoot() {
    return rootView;
  }

  public static AccountBinding bind(View rootView) {
    // Holds the ID being looked up. It is assigned before each lookup, so after a break it still
    // names the view that was not found.
    int id;
    // Labeled block: each failed lookup breaks out to the error code below, while full success
    // returns from inside, so the code after the block runs only on failure.
    missingId: {
      id = R.id.account_header;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing matches or the root is not a ViewGroup. In that last case the first ID,
      // account_header, is the one reported.
      RelativeLayout accountHeader = ViewBindings.findChildViewById(rootView, id);
      if (accountHeader == null) {
        break missingId;
      }

      id = R.id.balanceContainer;
      RelativeLayout balanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (balanceContainer == null) {
        break missingId;
      }

      id = R.id.balanceText;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.clientWarningText;
      TextView clientWarningText = ViewBindings.findChildViewById(rootView, id);
      if (clientWarningText == null) {
        break missingId;
      }

      id = R.id.depositButton;
      Button depositButton = ViewBindings.findChildViewById(rootView, id);
      if (depositButton == null) {
        break missingId;
      }

      id = R.id.dual_currency_container;
      FlexboxLayout dualCurrencyContainer = ViewBindings.findChildViewById(rootView, id);
      if (dualCurrencyContainer == null) {
        break missingId;
      }

      id = R.id.dual_currency_rate;
      TextView dualCurrencyRate = ViewBindings.findChildViewById(rootView, id);
      if (dualCurrencyRate == null) {
        break missingId;
      }

      id = R.id.dual_currency_rate_label;
      TextView dualCurrencyRateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dualCurrencyRateLabel == null) {
        break missingId;
      }

      id = R.id.forceRefresh;
      ImageView forceRefresh = ViewBindings.findChildViewById(rootView, id);
      if (forceRefresh == null) {
        break missingId;
      }

      id = R.id.logoutButton;
      Button logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.menu;
      LinearLayout menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.pointsText;
      TextView pointsText = ViewBindings.findChildViewById(rootView, id);
      if (pointsText == null) {
        break missingId;
      }

      id = R.id.scrollview_content;
      ScrollView scrollviewContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewContent == null) {
        break missingId;
      }

      id = R.id.switchHideBalance;
      Switch switchHideBalance = ViewBindings.findChildViewById(rootView, id);
      if (switchHideBalance == null) {
        break missingId;
      }

      id = R.id.txtAccountTitle;
      TextView txtAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountTitle == null) {
        break missingId;
      }

      id = R.id.userLoginText;
      TextView userLoginText = ViewBindings.findChildViewById(rootView, id);
      if (userLoginText == null) {
        break missingId;
      }

      id = R.id.userNameText;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      // The root cast happens only here, after every child was found, so a missing child is
      // reported before a wrong root type would be.
      return new AccountBinding((SensitiveSwipeRefreshLayout) rootView, accountHeader,
          balanceContainer, balanceText, clientWarningText, depositButton, dualCurrencyContainer,
          dualCurrencyRate, dualCurrencyRateLabel, forceRefresh, logoutButton, menu, pointsText,
          scrollviewContent, switchHideBalance, txtAccountTitle, userLoginText, userNameText);
    }
    // Example: with every view present except balanceText, the block breaks with id equal to
    // R.id.balanceText, so the message is Missing required view with ID: followed by the
    // package-qualified name ending in id/balanceText. When several views are missing, only the
    // first in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
