/*
 * Binds a LinearLayout holding a FlexboxLayout container for the exchange rate, its value and
 * label texts, and login time and version texts. No inflate is provided, so the caller supplies a
 * view that is already inflated. bind checks the five children in order and throws, naming the
 * first one that is missing.
 */
package melnotro.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import cz.pelvalin.fortuna.pl.R;

public final class ExchangeRateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound alongside the two exchange rate texts. Those texts are found by searching from the root,
   * not from inside this container.
   */
  @NonNull
  public final FlexboxLayout exchangeRateContainer;

  @NonNull
  public final TextView textViewExchangeRate;

  @NonNull
  public final TextView textViewExchangeRateLabel;

  @NonNull
  public final TextView textViewLoginTime;

  @NonNull
  public final TextView textViewVersion;

  public ExchangeRateBinding(@NonNull LinearLayout rootView,
      @NonNull FlexboxLayout exchangeRateContainer, @NonNull TextView textViewExchangeRate,
      @NonNull TextView textViewExchangeRateLabel, @NonNull TextView textViewLoginTime,
      @NonNull TextView textViewVersion) {
    this.rootView = rootView;
    this.exchangeRateContainer = exchangeRateContainer;
    this.textViewExchangeRate = textViewExchangeRate;
    this.textViewExchangeRateLabel = textViewExchangeRateLabel;
    this.textViewLoginTime = textViewLoginTime;
    this.textViewVersion = textViewVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExchangeRateBinding bind(@NonNull View rootView) {
    // id is reset before each of the five lookups and names the failing child after a break. For
    // example, an absent textView_version is reported by that id even though the four earlier
    // views were found.
    int id;
    missingId: {
      id = R.id.exchange_rate_container;
      FlexboxLayout exchangeRateContainer = ViewBindings.findChildViewById(rootView, id);
      if (exchangeRateContainer == null) {
        break missingId;
      }

      id = R.id.textView_exchangeRate;
      TextView textViewExchangeRate = ViewBindings.findChildViewById(rootView, id);
      if (textViewExchangeRate == null) {
        break missingId;
      }

      id = R.id.textView_exchangeRateLabel;
      TextView textViewExchangeRateLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewExchangeRateLabel == null) {
        break missingId;
      }

      id = R.id.textView_loginTime;
      TextView textViewLoginTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewLoginTime == null) {
        break missingId;
      }

      id = R.id.textView_version;
      TextView textViewVersion = ViewBindings.findChildViewById(rootView, id);
      if (textViewVersion == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. This line is reached only after all five
      // lookups return non-null.
      return new ExchangeRateBinding((LinearLayout) rootView, exchangeRateContainer,
          textViewExchangeRate, textViewExchangeRateLabel, textViewLoginTime, textViewVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
