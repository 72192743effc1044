/*
 * Wraps an inflated layout whose root is a LinearLayout and which must contain twelve SummaryView
 * children. inflate uses the parent only for layout parameters, optionally adds the root to the
 * parent and passes it to bind. bind looks up each SummaryView by id in a fixed order and
 * constructs the binding only when all twelve are present. The first missing id stops it with a
 * NullPointerException that names that id.
 */
package melnotro.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.view.SummaryView;

public final class TicketDetailSummaryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * All twelve SummaryView fields are required, so none is null after bind, though the constructor
   * itself does not check them.
   */
  @NonNull
  public final SummaryView bonus;

  @NonNull
  public final SummaryView extraFee;

  @NonNull
  public final SummaryView fee;

  @NonNull
  public final SummaryView grossWinning;

  @NonNull
  public final SummaryView indicator;

  @NonNull
  public final SummaryView odds;

  @NonNull
  public final SummaryView payIn;

  @NonNull
  public final SummaryView possibleWinning;

  @NonNull
  public final SummaryView stake;

  @NonNull
  public final SummaryView stakeDualCurrency;

  @NonNull
  public final SummaryView subTax;

  @NonNull
  public final SummaryView tax;

  public TicketDetailSummaryBinding(@NonNull LinearLayout rootView, @NonNull SummaryView bonus,
      @NonNull SummaryView extraFee, @NonNull SummaryView fee, @NonNull SummaryView grossWinning,
      @NonNull SummaryView indicator, @NonNull SummaryView odds, @NonNull SummaryView payIn,
      @NonNull SummaryView possibleWinning, @NonNull SummaryView stake,
      @NonNull SummaryView stakeDualCurrency, @NonNull SummaryView subTax,
      @NonNull SummaryView tax) {
    this.rootView = rootView;
    this.bonus = bonus;
    this.extraFee = extraFee;
    this.fee = fee;
    this.grossWinning = grossWinning;
    this.indicator = indicator;
    this.odds = odds;
    this.payIn = payIn;
    this.possibleWinning = possibleWinning;
    this.stake = stake;
    this.stakeDualCurrency = stakeDualCurrency;
    this.subTax = subTax;
    this.tax = tax;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketDetailSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false as attachToRoot keeps the inflated view as the return value, so bind receives
    // the layout root and not the parent.
    View root = inflater.inflate(R.layout.adapter_ticketdetail_summary_generic, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketDetailSummaryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    // A break skips the constructor call and reaches the exception; the only normal exit is the
    // return at the end of the block.
    missingId: {
      // Each later lookup overwrites id, so on failure it holds the id just searched: with bonus
      // and extra_fee found but fee missing, the break leaves id equal to R.id.fee.
      id = R.id.bonus;
      SummaryView bonus = ViewBindings.findChildViewById(rootView, id);
      if (bonus == null) {
        break missingId;
      }

      id = R.id.extra_fee;
      SummaryView extraFee = ViewBindings.findChildViewById(rootView, id);
      if (extraFee == null) {
        break missingId;
      }

      id = R.id.fee;
      SummaryView fee = ViewBindings.findChildViewById(rootView, id);
      if (fee == null) {
        break missingId;
      }

      id = R.id.gross_winning;
      SummaryView grossWinning = ViewBindings.findChildViewById(rootView, id);
      if (grossWinning == null) {
        break missingId;
      }

      id = R.id.indicator;
      SummaryView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.odds;
      SummaryView odds = ViewBindings.findChildViewById(rootView, id);
      if (odds == null) {
        break missingId;
      }

      id = R.id.pay_in;
      SummaryView payIn = ViewBindings.findChildViewById(rootView, id);
      if (payIn == null) {
        break missingId;
      }

      id = R.id.possible_winning;
      SummaryView possibleWinning = ViewBindings.findChildViewById(rootView, id);
      if (possibleWinning == null) {
        break missingId;
      }

      id = R.id.stake;
      SummaryView stake = ViewBindings.findChildViewById(rootView, id);
      if (stake == null) {
        break missingId;
      }

      // stake and stake_dual_currency are separate ids and both are required; a layout that has
      // only one of them fails at its lookup.
      id = R.id.stake_dual_currency;
      SummaryView stakeDualCurrency = ViewBindings.findChildViewById(rootView, id);
      if (stakeDualCurrency == null) {
        break missingId;
      }

      id = R.id.sub_tax;
      SummaryView subTax = ViewBindings.findChildViewById(rootView, id);
      if (subTax == null) {
        break missingId;
      }

      id = R.id.tax;
      SummaryView tax = ViewBindings.findChildViewById(rootView, id);
      if (tax == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout; otherwise a ClassCastException is
      // thrown after all twelve lookups succeed.
      return new TicketDetailSummaryBinding((LinearLayout) rootView, bonus, extraFee, fee,
          grossWinning, indicator, odds, payIn, possibleWinning, stake, stakeDualCurrency, subTax,
          tax);
    }
    // getResourceName yields the package-qualified name, such as <package>:id/fee, which is
    // appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
