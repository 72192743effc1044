/*
 * Epoxy list model built on JalvedorBonusAdapter and its holder, which do the binding. Each
 * builder setter calls onMutation before storing its value in the parent: jalvedorEnhancementInfo
 * becomes the bonus, ticketTotalWin the stake and ticketCurrencyCode the currency. The model must
 * be fully set before addTo. The state recorded there is checked again just before and just after
 * each bind, and a mismatch fails with the matching message.
 */
package app.ticket.adapters;

import android.view.ViewParent;

import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

import fortuna.core.ticket.data.CurrencyCode;

import app.jalvedor.JalvedorEnhancementInfo;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function1;

/**
 * List model for the jalvedor enhancement row using adapter_ticket_controls_jalvedor_enhancement.
 * Equality and hash cover the bonus, the stake and the currency.
 */
public class TicketAvailableJalvedorEnhancementModel extends JalvedorBonusAdapter implements GeneratedModel<JalvedorBonusAdapter.JalvedorBonusHolder>, TicketCurrencyModelBuilder {
    public TicketAvailableJalvedorEnhancementModel(final TranslationsRepository tm, final Function1 onEnhancementClick) {
        // Both arguments pass straight to JalvedorBonusAdapter; nothing else is set up here.
        super(tm, onEnhancementClick);
    }

    public void rejectChangeBeforeBind(final EpoxyViewHolder viewHolder, final JalvedorBonusAdapter.JalvedorBonusHolder holder, final int position) {
        // Runs from handlePreBind and catches changes made between addTo and bind.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public TicketAvailableJalvedorEnhancementModel id(final long id) {
        super.id(id);
        return this;
    }

    @Override
    public TicketAvailableJalvedorEnhancementModel id(final CharSequence value) {
        super.id(value);
        return this;
    }

    @Override
    public TicketAvailableJalvedorEnhancementModel ticketCurrencyCode(final CurrencyCode it) {
        // onMutation comes first, so a model already in a controller is flagged before the
        // currency changes.
        this.onMutation();
        super.setCurrency(it);
        return this;
    }

    @Override
    public void handlePostBind(final JalvedorBonusAdapter.JalvedorBonusHolder holder, final int position) {
        this.rejectChangeDuringBind(holder, position);
    }

    @Override
    public TicketAvailableJalvedorEnhancementModel ticketTotalWin(final Double it) {
        this.onMutation();
        // The boxed Double is passed on unchanged. equals compares stakes with Double.equals, so
        // 0.0 and -0.0 count as different stakes while NaN matches NaN.
        super.setStake(it);
        return this;
    }

    @Override
    public void addTo(final com.airbnb.epoxy.EpoxyController controller) {
        // Recording after the parent's addTo means the stored hash is that of the finished model.
        super.addTo(controller);
        this.addWithDebugValidation(controller);
    }

    public void unbindHolder(final JalvedorBonusAdapter.JalvedorBonusHolder holder) {
        super.unbind(holder);
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.adapter_ticket_controls_jalvedor_enhancement;
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder viewHolder, final JalvedorBonusAdapter.JalvedorBonusHolder holder, final int position) {
        this.rejectChangeBeforeBind(viewHolder, holder, position);
    }

    @Override
    public void unbind(final JalvedorBonusAdapter.JalvedorBonusHolder holder) {
        // Delegates through unbindHolder to the parent's unbind.
        this.unbindHolder(holder);
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof TicketAvailableJalvedorEnhancementModel)) {
            return false;
        } else if (!super.equals(obj)) {
            return false;
        } else {
            final TicketAvailableJalvedorEnhancementModel that = (TicketAvailableJalvedorEnhancementModel) obj;
            that.getClass();
            // Fields are compared null-safely in the order bonus, stake, currency, and the first
            // difference returns false.
            if (this.getBonus() != null ? !this.getBonus().equals(that.getBonus()) : that.getBonus() != null) {
                return false;
            } else if (this.getStake() != null ? !this.getStake().equals(that.getStake()) : that.getStake() != null) {
                return false;
            } else {
                return this.getCurrency() != null ? this.getCurrency().equals(that.getCurrency()) : that.getCurrency() == null;
            }
        }
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // The zero steps only multiply the total by 31, so equal bonus, stake, currency and parent
        // state still give equal hashes.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (this.getBonus() != null ? this.getBonus().hashCode() : 0);
        result = 31 * result + (this.getStake() != null ? this.getStake().hashCode() : 0);
        result = 31 * result + (this.getCurrency() != null ? this.getCurrency().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Fields are labelled with the builder names: the bonus prints as jalvedorEnhancementInfo
        // and the stake as ticketTotalWin.
        return "TicketAvailableJalvedorEnhancementHolderModel_{jalvedorEnhancementInfo=" + this.getBonus() + ", ticketTotalWin=" + this.getStake() + ", ticketCurrencyCode=" + this.getCurrency() + "}" + super.toString();
    }

    @Override
    public TicketAvailableJalvedorEnhancementModel jalvedorEnhancementInfo(final JalvedorEnhancementInfo it) {
        this.onMutation();
        super.setBonus(it);
        return this;
    }

    @Override
    public JalvedorBonusAdapter.JalvedorBonusHolder createNewHolder(final ViewParent parent) {
        // Creates a new empty holder; Epoxy fills its views when it binds the layout.
        return new JalvedorBonusAdapter.JalvedorBonusHolder();
    }

    public void rejectChangeDuringBind(final JalvedorBonusAdapter.JalvedorBonusHolder holder, final int position) {
        // Runs from handlePostBind and fails if the bind call itself changed the model's hash.
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }
}
