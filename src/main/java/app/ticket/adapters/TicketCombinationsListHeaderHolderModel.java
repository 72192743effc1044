/*
 * Epoxy model for the header above a combinations list, which inflates
 * adapter_ticket_combination_header into a CombiHeaderHolder. It adds no fields. text passes its
 * sequence to T0, the bind hooks pass fixed messages and the position to f1, and addTo calls G0
 * after the parent add. Equality, hashing and toString therefore depend only on the superclass.
 */
package app.ticket.adapters;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;

import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class TicketCombinationsListHeaderHolderModel extends CombiHeaderAdapter implements GeneratedModel, TicketCombinationsHeaderBuilder {
    public TicketCombinationsListHeaderHolderModel(TranslationsRepository translationsRepository) {
        super(translationsRepository);
    }

    @Override
    public void bind(Object obj, int i) {
        // Casts to CombiHeaderHolder before passing the during-bind message on, so any other
        // holder type fails here.
        onModelChangedDuringBind((CombiHeaderHolder) obj, i);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        G0(controller);
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.adapter_ticket_combination_header;
    }

    @Override
    public void bindWithController(EpoxyViewHolder viewHolder, Object obj, int i) {
        onModelChangedBeforeBind(viewHolder, (CombiHeaderHolder) obj, i);
    }

    @Override
    public void unbind(Object obj) {
        bindHolder((CombiHeaderHolder) obj);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TicketCombinationsListHeaderHolderModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ((TicketCombinationsListHeaderHolderModel) obj).getClass();
        // The class has no fields of its own, so any two instances that pass super.equals are
        // equal.
        return true;
    }

    @Override
    public int hashCode() {
        // The four + 0 steps multiply super.hashCode() by 31^4 = 923521. A super.hashCode() of 2
        // gives 1847042, and larger values wrap on int overflow.
        return (((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0;
    }

    @Override
    public CombiHeaderHolder createNewHolder(ViewParent viewParent) {
        return new CombiHeaderHolder();
    }

    public void onModelChangedDuringBind(CombiHeaderHolder holder, int i) {
        f1("The model was changed during the bind call.", i);
    }

    public void onModelChangedBeforeBind(EpoxyViewHolder viewHolder, CombiHeaderHolder holder, int i) {
        f1("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public TicketCombinationsListHeaderHolderModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TicketCombinationsListHeaderHolderModel text(CharSequence charSequence) {
        super.T0(charSequence);
        return this;
    }

    @Override
    public String toString() {
        // The braces are empty because the class holds no fields of its own.
        return "TicketCombinationsListHeaderHolderModel_{}" + super.toString();
    }

    public void bindHolder(CombiHeaderHolder holder) {
        // unbind calls this after its cast, and this method forwards to n1.
        super.n1(holder);
    }
}
