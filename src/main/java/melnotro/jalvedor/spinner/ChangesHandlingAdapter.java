/*
 * Feeds a spinner with the three ChangesHandlingType choices and shows translated labels instead
 * of the enum values. The constructor fixes the item order IGNORE, UPWARD, NONE and builds a
 * labels array in the same order, so bindView can fetch each item's text by position. getView
 * draws the closed spinner with the app's dropdown_item layout, and getDropDownView draws the open
 * list with the platform dropdown layout; both go through bindView. The theme helper holds the
 * drop-down theme for ThemedSpinnerAdapter.
 */
package melnotro.jalvedor.spinner;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

import fortuna.core.jalvedor.model.ChangesHandlingType;

import androidx.appcompat.widget.ThemedSpinnerAdapter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ChangesHandlingAdapter
    extends ArrayAdapter<ChangesHandlingType>
    implements ThemedSpinnerAdapter {
  public final ThemedSpinnerAdapter.Helper themeHelper;
  /**
   * Runs parallel to the adapter's items: labels[i] is the text for item i, so both must keep the
   * same order and length.
   */
  public final String[] labels;

  public ChangesHandlingAdapter(
      Context context,
      TranslationsRepository translationsRepository,
      boolean formatSellTicketStrings) {
    super(
        context,
        R.layout.dropdown_item,
        android.R.id.text1,
        new ChangesHandlingType[] {
          ChangesHandlingType.IGNORE, ChangesHandlingType.UPWARD, ChangesHandlingType.NONE
        });
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(translationsRepository, "tm");
    // Built from the constructor's context; getDropDownViewTheme and setDropDownViewTheme both
    // delegate to it.
    this.themeHelper = new ThemedSpinnerAdapter.Helper(context);
    String[] translatedLabels;
    // Chooses one of two key sets. Each set lists its keys in the order IGNORE, UPWARD, NONE to
    // match the items passed to super.
    if (formatSellTicketStrings) {
      translatedLabels =
          new String[] {
            translationsRepository.translate("sellticket.options.IGNORE"),
            translationsRepository.translate("sellticket.options.UPWARD"),
            translationsRepository.translate("sellticket.options.NONE"),
          };
    } else {
      translatedLabels =
          new String[] {
            translationsRepository.translate("ticket.changes.handling.acceptall"),
            translationsRepository.translate("ticket.changes.handling.accepthigher"),
            translationsRepository.translate("ticket.changes.handling.acceptnone"),
          };
    }
    this.labels = translatedLabels;
  }

  // Bit 4 of the mask marks formatSellTicketStrings as omitted (defaults to false).
  public ChangesHandlingAdapter(
      Context context,
      TranslationsRepository translationsRepository,
      boolean formatSellTicketStrings,
      int defaultsMask,
      DefaultConstructorMarker marker) {
    this(context, translationsRepository, (defaultsMask & 4) != 0 ? false : formatSellTicketStrings);
  }

  /**
   * Reuses the given view when there is one, or else inflates layoutRes without attaching it to
   * parent. It then writes labels[position] into the text1 view, so the layout must contain a
   * TextView with that id.
   */
  public final View bindView(int position, View view, ViewGroup parent, int layoutRes) {
    if (view == null) {
      view =
          LayoutInflater.from(getContext()).inflate(layoutRes, parent, false);
      Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
    }
    ((TextView) view.findViewById(android.R.id.text1)).setText(this.labels[position]);
    return view;
  }

  @Override // android.widget.ArrayAdapter, android.widget.SpinnerAdapter
  public View getDropDownView(int position, View view, ViewGroup parent) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    return bindView(position, view, parent, android.R.layout.simple_spinner_dropdown_item);
  }

  @Override // androidx.appcompat.widget.ThemedSpinnerAdapter
  public Resources.Theme getDropDownViewTheme() {
    return this.themeHelper.getDropDownViewTheme();
  }

  @Override // android.widget.ArrayAdapter, android.widget.Adapter
  public View getView(int position, View view, ViewGroup parent) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    return bindView(position, view, parent, R.layout.dropdown_item);
  }

  @Override // androidx.appcompat.widget.ThemedSpinnerAdapter
  public void setDropDownViewTheme(Resources.Theme theme) {
    this.themeHelper.setDropDownViewTheme(theme);
  }
}
