package melnotro.statistics;

import android.view.ViewParent;

import cz.pelvalin.fortuna.model.statistics.sport.tennis.match.duel.TennisMatchInfoResult;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

/**
 * Tennis match info model. The item field, set through setResult, is the only state added to
 * equality, hashing and toString.
 */
public class TennisMatchInfoHolderModel extends TennisMatchInfoAdapter implements com.airbnb.epoxy.GeneratedModel, TennisMatchInfoModelBuilder {
    public TennisMatchInfoHolderModel(TranslationsRepository translationsRepository) {
        super(translationsRepository);
    }

    @Override
    public void handlePostBind(Object object, int i) {
        // Any holder type other than MatchHolder throws ClassCastException here.
        assertNotChangedDuringBind((MatchHolder) object, i);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.adapter_stats_match;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object object, int i) {
        assertNotChangedBeforeBind(viewHolder, (MatchHolder) object, i);
    }

    @Override
    public void unbind(MatchHolder object) {
        unbindHolder((MatchHolder) object);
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
        // The item fields are compared directly, after super.equals. Null equals only null.
        TennisMatchInfoResult tennisMatchInfoResult = this.item;
        TennisMatchInfoResult tennisMatchInfoResult2 = tennisMatchInfoHolderModel.item;
        if (tennisMatchInfoResult != null) {
            if (!tennisMatchInfoResult.equals(tennisMatchInfoResult2)) {
                return false;
            }
        } else if (tennisMatchInfoResult2 != null) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Four "* 31 + 0" rounds plus a final "* 31" give super.hashCode() * 31^5. For example,
        // super 2 and a null item give 57258302.
        int hashCode = ((((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31;
        TennisMatchInfoResult tennisMatchInfoResult = this.item;
        return hashCode + (tennisMatchInfoResult != null ? tennisMatchInfoResult.hashCode() : 0);
    }

    @Override
    public String toString() {
        // A null item prints as "null".
        return "StatisticsTennisMatchHolderModel_{item=" + this.item + "}" + super.toString();
    }

    @Override
    public MatchHolder createNewHolder(ViewParent viewParent) {
        return new MatchHolder();
    }

    public void assertNotChangedDuringBind(MatchHolder but, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    /**
     * Neither assertion reads the holder. Only the position i and a fixed message reach f1.
     */
    public void assertNotChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, MatchHolder but, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public TennisMatchInfoHolderModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public TennisMatchInfoHolderModel key(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public TennisMatchInfoHolderModel setResult(TennisMatchInfoResult tennisMatchInfoResult) {
        // Y0 runs before the field is overwritten. setResult writes item directly, not through a
        // setter.
        onMutation();
        this.item = tennisMatchInfoResult;
        return this;
    }

    public void unbindHolder(MatchHolder but) {
        super.unbind(but);
    }
}
