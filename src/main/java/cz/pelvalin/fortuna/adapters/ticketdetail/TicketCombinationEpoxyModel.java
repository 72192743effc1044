/*
 * Epoxy model for the combination-bet input block of a ticket detail, built on BetInputAdapter and
 * inflating adapter_ticket_combination. It supplies a new BetInputHolder for each view and passes
 * Epoxy's untyped bind, pre-bind and unbind callbacks to typed methods by casting the holder. It
 * exposes chainable id and jalveDorController setters. equals and hashCode include the
 * jalveDorController, so Epoxy's diffing treats a changed controller as a changed model.
 */
package cz.pelvalin.fortuna.adapters.ticketdetail;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;

import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.widgets.EditTextSelect;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function2;

public class TicketCombinationEpoxyModel extends BetInputAdapter implements m, TicketCombinationModelBuilder {
    public TicketCombinationEpoxyModel(kotlin.jvm.functions.Function0 firstAction, kotlin.jvm.functions.Function0 secondAction, kotlin.jvm.functions.Function0 thirdAction, Function2 firstCallback, Function2 secondCallback, EditTextSelect.KeyboardListener keyboardListener) {
        super(firstAction, secondAction, thirdAction, firstCallback, secondCallback, keyboardListener);
    }

    @Override
    public BetInputHolder j1(ViewParent viewParent) {
        return new BetInputHolder();
    }

    @Override
    public TicketCombinationEpoxyModel jalveDorController(JalveDorController jalveDorController) {
        Y0();
        super.setJalveDorController(jalveDorController);
        return this;
    }

    public void unbindHolder(BetInputHolder betInputHolder) {
        super.n1(betInputHolder);
    }

    @Override
    public int L0() {
        return R.layout.adapter_ticket_combination;
    }

    public void handlePostBind(BetInputHolder betInputHolder, int position) {
        f1("The model was changed during the bind call.", position);
    }

    public void handlePreBind(EpoxyViewHolder viewHolder, BetInputHolder betInputHolder, int position) {
        f1("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void E(Object holder, int position) {
        handlePostBind((BetInputHolder) holder, position);
    }

    @Override
    public void V(EpoxyViewHolder viewHolder, Object holder, int position) {
        handlePreBind(viewHolder, (BetInputHolder) holder, position);
    }

    @Override
    public void e1(Object holder) {
        unbindHolder((BetInputHolder) holder);
    }

    @Override
    public TicketCombinationEpoxyModel S0(long id) {
        super.S0(id);
        return this;
    }

    @Override
    public void F0(EpoxyController controller) {
        super.addTo(controller);
        G0(controller);
    }

    @Override
    public TicketCombinationEpoxyModel id(CharSequence charSequence) {
        super.T0(charSequence);
        return this;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TicketCombinationEpoxyModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        TicketCombinationEpoxyModel ticketCombinationEpoxyModel = (TicketCombinationEpoxyModel) obj;
        ticketCombinationEpoxyModel.getClass();
        // Null-safe comparison: two null controllers count as equal, while one null and one
        // non-null controller do not.
        if (getJalveDorController() != null) {
            if (!getJalveDorController().equals(ticketCombinationEpoxyModel.getJalveDorController())) {
                return false;
            }
        } else if (ticketCombinationEpoxyModel.getJalveDorController() != null) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The four zero terms still multiply by 31, so with a null controller the result is
        // super.hashCode() times 31 to the fifth power. A base hash of 1 gives 28629151, and
        // larger values wrap around in int arithmetic.
        return ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31
                + (getJalveDorController() != null ? getJalveDorController().hashCode() : 0);
    }

    public String toString() {
        // The controller is printed under the label data, followed by the base model's own text.
        return "TicketCombinationHolderModel_{data=" + getJalveDorController() + "}" + super.toString();
    }
}
