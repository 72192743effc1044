/*
 * Feeds a spinner with TicketMode items and shows each as a translation looked up by the mode's
 * name. getView and getDropDownView both go through bindView, which picks the name to translate
 * and applies the simplifyModes rule.
 */
package melnotro.jalvedor.spinner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

import fortuna.core.ticket.data.TicketMode;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class TicketModeAdapter extends ArrayAdapter<TicketMode> {
    public final TranslationsRepository translationsRepository;
    // When set, SOLO and AKO are shown with the SIMPLE label.
    public final boolean simplifyModes;

    public TicketModeAdapter(Context context, TranslationsRepository translationsRepository, boolean simplifyModes) {
        // The list starts empty and belongs to this adapter, so items must be added through
        // ArrayAdapter's methods before the spinner shows anything.
        super(context, R.layout.dropdown_item, android.R.id.text1, new ArrayList<>());
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(translationsRepository, "tm");
        this.translationsRepository = translationsRepository;
        this.simplifyModes = simplifyModes;
        setDropDownViewResource(android.R.layout.simple_spinner_item);
    }

    /**
     * Reuses or inflates the row view, then sets its text1 to getVariant of "ticket.mode" with the
     * chosen name. For example, with simplifyModes true an AKO item uses SIMPLE's toString, while
     * SIMPLE or any other item uses its own.
     */
    public final View bindView(int position, View view, ViewGroup parent, int layoutRes) {
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(layoutRes, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
        }
        boolean useSimpleMode = this.simplifyModes
                && (getItem(position) == TicketMode.SOLO || getItem(position) == TicketMode.AKO);
        TextView textView = (TextView) view.findViewById(android.R.id.text1);
        TranslationsRepository translationsRepository = this.translationsRepository;
        String modeName;
        if (useSimpleMode) {
            modeName = TicketMode.SIMPLE.toString();
        } else {
            TicketMode mode = getItem(position);
            // A null item passes a null name to getVariant rather than failing here.
            modeName = mode == null ? null : mode.toString();
        }
        textView.setText(translationsRepository.getVariant("ticket.mode", modeName));
        return view;
    }

    @Override // android.widget.ArrayAdapter, android.widget.SpinnerAdapter
    public View getDropDownView(int position, View view, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return bindView(position, view, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public View getView(int position, View view, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return bindView(position, view, parent, R.layout.dropdown_item);
    }
}
