/*
 * Epoxy model for a combination deposit row, which inflates adapter_ticket_deposit_combi into a
 * TicketHolder. Each chainable setter calls Y0 and then stores under a superclass name: balance
 * becomes stakeValue, seekBarSteps becomes depositSteps, userDeposit becomes depositAmount,
 * enableSeekBar becomes sliderEnabled, type becomes ticketMode, and the logging watcher becomes
 * depositTextWatcher. addTo calls G0 after the parent add, and the bind hooks pass a message and
 * the position to f1. equals and hashCode cover seven values on top of the superclass's, and they
 * count the text watcher only as present or absent.
 */
package app.ticket.adapters;

import android.text.TextWatcher;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;

import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;
import cz.pelvalin.fortuna.widgets.EditTextSelect;

import fortuna.core.ticket.data.Ticket;
import fortuna.core.ticket.data.TicketMode;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import java.util.Arrays;

public class TicketDepositHolderCombiModel extends AbstractTicketDepositModel implements GeneratedModel, TicketDepositCombiBuilder {
    public TicketDepositHolderCombiModel(Function0 clickAction, Function0 clickAction2, EditTextSelect.KeyboardListener keyboardListener, Function1 clauseBlock, TranslationsRepository translationsRepository, boolean z) {
        // clickAction reaches the base as onStartEditing, clickAction2 as onStopEditing,
        // clauseBlock as onBetValue and z as showStripes.
        super(clickAction, clickAction2, keyboardListener, clauseBlock, translationsRepository, z);
    }

    @Override
    public void bind(Object obj, int i) {
        onModelChangedDuringBind((TicketHolder) obj, i);
    }

    @Override
    public TicketDepositHolderCombiModel setBalance(Double d) {
        Y0();
        // The value named balance is kept as the stake value and read back by getStakeValue.
        super.setStakeValue(d);
        return this;
    }

    @Override
    public TicketHolder createNewHolder(ViewParent viewParent) {
        return new TicketHolder();
    }

    @Override
    public TicketDepositHolderCombiModel setDepositLoggingTextWatcher(TextWatcher textWatcher) {
        Y0();
        super.setDepositTextWatcher(textWatcher);
        return this;
    }

    @Override
    public TicketDepositHolderCombiModel setEnableSeekBar(boolean z) {
        Y0();
        super.setSliderEnabled(z);
        return this;
    }

    public void onModelChangedDuringBind(TicketHolder holder, int i) {
        f1("The model was changed during the bind call.", i);
    }

    public void onModelChangedBeforeBind(EpoxyViewHolder viewHolder, TicketHolder holder, int i) {
        f1("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public TicketDepositHolderCombiModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TicketDepositHolderCombiModel text(CharSequence charSequence) {
        super.T0(charSequence);
        return this;
    }

    @Override
    public TicketDepositHolderCombiModel setSeekBarSteps(Double[] steps) {
        Y0();
        // equals and hashCode read these steps element by element, not by array identity.
        super.setDepositSteps(steps);
        return this;
    }

    @Override
    public TicketDepositHolderCombiModel ticket(Ticket ticket) {
        Y0();
        super.setTicket(ticket);
        return this;
    }

    @Override
    public TicketDepositHolderCombiModel setType(TicketMode ticketMode) {
        Y0();
        super.setTicketMode(ticketMode);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        G0(controller);
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.adapter_ticket_deposit_combi;
    }

    @Override
    public void bindWithController(EpoxyViewHolder viewHolder, Object obj, int i) {
        onModelChangedBeforeBind(viewHolder, (TicketHolder) obj, i);
    }

    @Override
    public void unbind(Object obj) {
        bindHolder((TicketHolder) obj);
    }

    public void bindHolder(TicketHolder holder) {
        super.n1(holder);
    }

    @Override
    public TicketDepositHolderCombiModel setUserDeposit(Double d) {
        Y0();
        // Stored as depositAmount, separate from the stake value that setBalance sets.
        super.setDepositAmount(d);
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TicketDepositHolderCombiModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        TicketDepositHolderCombiModel ticketDepositHolderCombiModel = (TicketDepositHolderCombiModel) obj;
        ticketDepositHolderCombiModel.getClass();
        if (getTicket() == null ? ticketDepositHolderCombiModel.getTicket() != null : !getTicket().equals(ticketDepositHolderCombiModel.getTicket())) {
            return false;
        }
        if (getTicketMode() == null ? ticketDepositHolderCombiModel.getTicketMode() != null : !getTicketMode().equals(ticketDepositHolderCombiModel.getTicketMode())) {
            return false;
        }
        // Arrays.equals compares element by element, so two separate arrays holding equal Doubles
        // match, and two null arrays also match.
        if (!Arrays.equals(getDepositSteps(), ticketDepositHolderCombiModel.getDepositSteps())) {
            return false;
        }
        // Double.equals is used here, so 0.0 and -0.0 differ while NaN equals NaN.
        if (getStakeValue() == null ? ticketDepositHolderCombiModel.getStakeValue() != null : !getStakeValue().equals(ticketDepositHolderCombiModel.getStakeValue())) {
            return false;
        }
        if (getDepositAmount() == null ? ticketDepositHolderCombiModel.getDepositAmount() != null : !getDepositAmount().equals(ticketDepositHolderCombiModel.getDepositAmount())) {
            return false;
        }
        // Watchers are compared only by presence. Swapping one non-null watcher for another does
        // not by itself make the models unequal.
        if ((getDepositTextWatcher() == null) != (ticketDepositHolderCombiModel.getDepositTextWatcher() == null)) {
            return false;
        }
        return isSliderEnabled() == ticketDepositHolderCombiModel.isSliderEnabled();
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode gives 0 for a null array. For example, super.hashCode() 0 and every
        // nullable field null, with a watcher set and the slider enabled, give 1, then 1*31+1 =
        // 32.
        return ((((((((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31
                + (getTicket() != null ? getTicket().hashCode() : 0)) * 31
                + (getTicketMode() != null ? getTicketMode().hashCode() : 0)) * 31
                + Arrays.hashCode(getDepositSteps())) * 31
                + (getStakeValue() != null ? getStakeValue().hashCode() : 0)) * 31
                + (getDepositAmount() != null ? getDepositAmount().hashCode() : 0)) * 31
                + (getDepositTextWatcher() != null ? 1 : 0)) * 31 + (isSliderEnabled() ? 1 : 0);
    }

    @Override
    public String toString() {
        return "TicketDepositHolderCombiModel_{ticket=" + getTicket() + ", type=" + getTicketMode() + ", seekBarSteps=" + getDepositSteps() + ", balance=" + getStakeValue() + ", userDeposit=" + getDepositAmount() + ", depositLoggingTextWatcher=" + getDepositTextWatcher() + ", enableSeekBar=" + isSliderEnabled() + "}" + super.toString();
    }
}
