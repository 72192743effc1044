/*
 * Describes one tennis match info entry as an Epoxy list model drawn with the match layout. It
 * holds a TennisMatchInfoResult in the inherited item field, set through setResult, and passes the
 * translations to TennisMatchInfoAdapter. After the model is added to a controller, the pre-bind
 * and post-bind hooks assert it is unchanged and report the list position if it is not. unbind
 * forwards to the parent's unbind. Equality and hashing combine the parent's state with the
 * result, which governs whether Epoxy rebinds.
 */
package melnotro.statistics;

import android.view.ViewParent;

import cz.pelvalin.fortuna.model.statistics.sport.tennis.match.duel.TennisMatchInfoResult;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

public class TennisMatchInfoHolderModel extends TennisMatchInfoAdapter implements com.airbnb.epoxy.GeneratedModel, TennisMatchInfoModelBuilder {
    public TennisMatchInfoHolderModel(TranslationsRepository translationsRepository) {
        super(translationsRepository);
    }

    @Override
    public void handlePostBind(Object holder, int position) {
        // createNewHolder always gives a MatchHolder, which is what Epoxy passes back here.
        assertNotChangedDuringBind((MatchHolder) holder, position);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // This registration is the baseline that both assertion methods later compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.adapter_stats_match;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object holder, int position) {
        assertNotChangedBeforeBind(viewHolder, (MatchHolder) holder, position);
    }

    @Override
    public void unbind(MatchHolder holder) {
        unbindHolder(holder);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TennisMatchInfoHolderModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        TennisMatchInfoHolderModel tennisMatchInfoHolderModel = (TennisMatchInfoHolderModel) obj;
        tennisMatchInfoHolderModel.getClass();
        // The result is read from the field directly on both models. A null on one side only is
        // treated as a difference.
        TennisMatchInfoResult ownItem = this.item;
        TennisMatchInfoResult otherItem = tennisMatchInfoHolderModel.item;
        if (ownItem != null) {
            if (!ownItem.equals(otherItem)) {
                return false;
            }
        } else if (otherItem != null) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int hashCode = ((((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31;
        TennisMatchInfoResult ownItem = this.item;
        // For a parent hash of 1 and a result hash of 5, this gives 28629151 + 5 = 28629156.
        return hashCode + (ownItem != null ? ownItem.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "StatisticsTennisMatchHolderModel_{item=" + this.item + "}" + super.toString();
    }

    @Override
    public MatchHolder createNewHolder(ViewParent viewParent) {
        return new MatchHolder();
    }

    public void assertNotChangedDuringBind(MatchHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Neither assertion reads the holder. Only the position and a fixed message reach f1.
     */
    public void assertNotChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, MatchHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public TennisMatchInfoHolderModel id(long modelId) {
        super.id(modelId);
        return this;
    }

    @Override
    public TennisMatchInfoHolderModel key(CharSequence charSequence) {
        // The key is turned into the model's Epoxy id, so models with equal keys share an id.
        super.id(charSequence);
        return this;
    }

    @Override
    public TennisMatchInfoHolderModel setResult(TennisMatchInfoResult result) {
        onMutation();
        // The result goes straight into the inherited field after the mutation check, without a
        // parent setter.
        this.item = result;
        return this;
    }

    public void unbindHolder(MatchHolder holder) {
        // The public unbind override calls this method, which reaches the parent's unbind so its
        // cleanup still runs.
        super.unbind(holder);
    }
}
