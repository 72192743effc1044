/*
 * Supplies a themed spinner with the names of popular markets and keeps the market objects
 * themselves in items, so a spinner position maps to the market at the same index.
 */
package melnotro.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.ThemedSpinnerAdapter;

import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.viewmodel.MatchesState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SpinnerDropdownAdapter extends ArrayAdapter<String> implements ThemedSpinnerAdapter {

    /**
     * Holds the dropdown theme; the ThemedSpinnerAdapter methods below forward to it.
     */
    public final ThemedSpinnerAdapter.Helper dropDownThemeHelper;
    public List<MatchesState.PopularMarket2> items;

    public SpinnerDropdownAdapter(Context context) {
        super(context, R.layout.dropdown_item, android.R.id.text1);
        items = CollectionsKt.emptyList();
        this.dropDownThemeHelper = new ThemedSpinnerAdapter.Helper(context);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Automatic notification is off so that clear and addAll in setItems do not each fire a
        // change event; setItems notifies once itself.
        setNotifyOnChange(false);
    }

    public final List<MatchesState.PopularMarket2> getItems() {
        return this.items;
    }

    public final void setItems(List<MatchesState.PopularMarket2> value) {
        clear();
        // Names are copied in list order, so each keeps the same index as its market in items.
        Collection<String> collection = new ArrayList<>(value.size());
        for (MatchesState.PopularMarket2 item : value) {
            collection.add(item.getName());
        }
        addAll(collection);
        notifyDataSetChanged();
        items = value;
    }

    @Override
    public Resources.Theme getDropDownViewTheme() {
        return this.dropDownThemeHelper.getDropDownViewTheme();
    }

    @Override
    public void setDropDownViewTheme(Resources.Theme theme) {
        this.dropDownThemeHelper.setDropDownViewTheme(theme);
    }
}
