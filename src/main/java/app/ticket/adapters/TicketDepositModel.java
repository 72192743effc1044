/*
 * Epoxy list model for the deposit row, using adapter_ticket_deposit and the binding inherited
 * from TicketDepositBinder through DepositModelBase. Builder setters call onMutation and store
 * their values under the parent's names: balance as the stake value, userDeposit as the deposit
 * amount, seekBarSteps as the deposit steps, enableSeekBar as the slider flag, type as the ticket
 * mode and depositLoggingTextWatcher as the deposit text watcher. addTo records the finished
 * model's hash, and the pre- and post-bind hooks compare the current hash against it.
 */
package app.ticket.adapters;

import android.text.TextWatcher;
import android.view.ViewParent;

import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;
import cz.pelvalin.fortuna.widgets.EditTextSelect;

import fortuna.core.ticket.data.Ticket;
import fortuna.core.ticket.data.TicketMode;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.Arrays;

public class TicketDepositModel extends DepositModelBase implements GeneratedModel<TicketDepositBinder.TicketHolder>, TicketDepositModelBuilder {
    public TicketDepositModel(Function0 onStartEditing, Function0 onStopEditing, EditTextSelect.KeyboardListener globalKeyboardListener, Function1 onBetValue,
            TranslationsRepository tm, boolean sliderEnabled) {
        super(onStartEditing, onStopEditing, globalKeyboardListener, onBetValue, tm, sliderEnabled);
    }

    @Override
    public void handlePostBind(TicketDepositBinder.TicketHolder holder, int position) {
        rejectChangeDuringBind(holder, position);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // Recording follows the parent's addTo, so the hash checked at bind time is that of the
        // finished model.
        addWithDebugValidation(controller);
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.adapter_ticket_deposit;
    }

    @Override
    public TicketDepositModel balance(Double value) {
        onMutation();
        // The balance is kept as the stake value, which equals, hashCode and toString read back
        // through getStakeValue.
        super.setStakeValue(value);
        return this;
    }

    @Override
    public TicketDepositBinder.TicketHolder createNewHolder(ViewParent parent) {
        return new TicketDepositBinder.TicketHolder();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, TicketDepositBinder.TicketHolder holder, int position) {
        rejectChangeBeforeBind(viewHolder, holder, position);
    }

    @Override
    public TicketDepositModel depositLoggingTextWatcher(TextWatcher value) {
        onMutation();
        // Only whether a watcher is set takes part in equals and hashCode, so swapping one watcher
        // for another leaves the model equal.
        super.setDepositTextWatcher(value);
        return this;
    }

    @Override
    public TicketDepositModel enableSeekBar(boolean value) {
        onMutation();
        // Stored as the slider flag, which equals and hashCode compare as a boolean.
        super.setSliderEnabled(value);
        return this;
    }

    @Override
    public TicketDepositModel id(CharSequence value) {
        super.id(value);
        return this;
    }

    @Override
    public TicketDepositModel seekBarSteps(Double[] value) {
        onMutation();
        // equals compares this array by content, not by reference.
        super.setDepositSteps(value);
        return this;
    }

    @Override
    public TicketDepositModel ticket(Ticket value) {
        onMutation();
        super.setTicket(value);
        return this;
    }

    @Override
    public TicketDepositModel type(TicketMode value) {
        onMutation();
        super.setTicketMode(value);
        return this;
    }

    @Override
    public void unbind(TicketDepositBinder.TicketHolder holder) {
        unbindHolder(holder);
    }

    public void unbindHolder(TicketDepositBinder.TicketHolder holder) {
        super.unbind(holder);
    }

    public void rejectChangeDuringBind(TicketDepositBinder.TicketHolder holder, int position) {
        // Runs from handlePostBind and fails if the bind call changed the model's hash.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void rejectChangeBeforeBind(EpoxyViewHolder viewHolder, TicketDepositBinder.TicketHolder holder,
            int position) {
        // Runs from handlePreBind and fails if a setter changed the model after addTo.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public TicketDepositModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TicketDepositModel userDeposit(Double value) {
        onMutation();
        // Stored as the deposit amount, which is kept apart from the balance stored as the stake
        // value.
        super.setDepositAmount(value);
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof TicketDepositModel)) {
            return false;
        }

        if (!super.equals(obj)) {
            return false;
        }

        TicketDepositModel that = (TicketDepositModel) obj;
        that.getClass();
        if (getTicket() != null ? !getTicket().equals(that.getTicket()) : that.getTicket() != null) {
            return false;
        }

        if (getTicketMode() != null ? !getTicketMode().equals(that.getTicketMode()) : that.getTicketMode() != null) {
            return false;
        }

        // Arrays.equals matches element by element. For example, {1.0, 2.0} equals a separate
        // {1.0, 2.0} array, two null arrays match, and arrays of different lengths do not.
        if (!Arrays.equals(getDepositSteps(), that.getDepositSteps())) {
            return false;
        }

        if (getStakeValue() != null ? !getStakeValue().equals(that.getStakeValue()) : that.getStakeValue() != null) {
            return false;
        }

        if (getDepositAmount() != null ? !getDepositAmount().equals(that.getDepositAmount()) : that.getDepositAmount() != null) {
            return false;
        }

        // Watchers count as equal when both are set or both are null; which watcher is set is not
        // checked.
        if ((getDepositTextWatcher() == null) != (that.getDepositTextWatcher() == null)) {
            return false;
        }

        if (getSliderEnabled() != that.getSliderEnabled()) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (getTicket() != null ? getTicket().hashCode() : 0);
        result = 31 * result + (getTicketMode() != null ? getTicketMode().hashCode() : 0);
        // Arrays.hashCode hashes by content and gives 0 for a null array, matching the content
        // comparison in equals.
        result = 31 * result + Arrays.hashCode(getDepositSteps());
        result = 31 * result + (getStakeValue() != null ? getStakeValue().hashCode() : 0);
        result = 31 * result + (getDepositAmount() != null ? getDepositAmount().hashCode() : 0);
        // Hashes only whether the watcher is present, as 1 or 0, to agree with equals.
        result = 31 * result + (getDepositTextWatcher() != null ? 1 : 0);
        result = 31 * result + (getSliderEnabled() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Each field prints under its builder name, so the stake value appears as balance and the
        // deposit amount as userDeposit.
        return "TicketDepositHolderModel_{" + "ticket=" + getTicket() + ", type=" + getTicketMode() + ", seekBarSteps=" + getDepositSteps() + ", balance=" + getStakeValue() + ", userDeposit=" + getDepositAmount() + ", depositLoggingTextWatcher=" + getDepositTextWatcher() + ", enableSeekBar=" + getSliderEnabled() + "}" + super.toString();
    }
}
