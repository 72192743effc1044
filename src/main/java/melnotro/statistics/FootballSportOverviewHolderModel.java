/*
 * Describes one football overview ladder row as an Epoxy list model. It extends the wide ladder
 * item, stores an OverviewLadderRow through the parent's row property and draws it with the
 * football overview layout. A caller sets an id or key and the row, then adds the model to a
 * controller. After that, Epoxy's pre-bind and post-bind hooks compare the model against its state
 * when added and fail with the list position if it changed. Equality and hashing combine the
 * parent's result with the row, which decides whether Epoxy rebinds a recycled view.
 */
package melnotro.statistics;

import android.view.ViewParent;

import cz.pelvalin.fortuna.model.statistics.competition.table.OverviewLadderRow;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

public class FootballSportOverviewHolderModel extends StatsWideLadderItem implements com.airbnb.epoxy.GeneratedModel, FootballOverviewModelBuilder {
    public FootballSportOverviewHolderModel(TranslationsRepository translationsRepository, boolean header) {
        super(translationsRepository, header);
    }

    @Override
    public void handlePostBind(Object object, int position) {
        // Epoxy passes back the holder made by createNewHolder, which is always a
        // StatsWideLadderHolder, so this cast holds.
        assertNotChangedDuringBind((StatsWideLadderHolder) object, position);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // Registering after super.addTo gives validateStateHasNotChangedSinceAdded a recorded
        // state to compare against at bind time.
        addWithDebugValidation(controller);
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.adapter_stats_football_overview;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object object, int position) {
        assertNotChangedBeforeBind(viewHolder, (StatsWideLadderHolder) object, position);
    }

    @Override
    public void unbind(StatsWideLadderHolder object) {
        unbindHolder(object);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FootballSportOverviewHolderModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        FootballSportOverviewHolderModel footballSportOverviewHolderModel = (FootballSportOverviewHolderModel) obj;
        footballSportOverviewHolderModel.getClass();
        // The row is compared with its own equals, so two distinct row objects with equal content
        // keep the models equal and avoid a rebind.
        if (getRow() != null ? !getRow().equals(footballSportOverviewHolderModel.getRow()) : footballSportOverviewHolderModel.getRow() != null) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // With a parent hash of 2 the result is 2 × 31^5 = 57258302 plus the row hash, or plus 0
        // for a null row. Int overflow wraps silently.
        return (((((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31) + (getRow() != null ? getRow().hashCode() : 0);
    }

    @Override
    public StatsWideLadderHolder createNewHolder(ViewParent viewParent) {
        return new StatsWideLadderHolder();
    }

    @Override
    public String toString() {
        return "FootballSportOverviewHolderModel_{item=" + getRow() + "}" + super.toString();
    }

    public void assertNotChangedDuringBind(StatsWideLadderHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void assertNotChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, StatsWideLadderHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public FootballSportOverviewHolderModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public FootballSportOverviewHolderModel key(CharSequence charSequence) {
        // The text key is routed into Epoxy's id, so the same key on two models gives them the
        // same id.
        super.id(charSequence);
        return this;
    }

    @Override
    public FootballSportOverviewHolderModel setItem(OverviewLadderRow overviewLadderRow) {
        // Calling onMutation first lets Epoxy's debug validation reject the change when the model
        // was already added.
        onMutation();
        super.setRow(overviewLadderRow);
        return this;
    }

    public void unbindHolder(StatsWideLadderHolder holder) {
        super.unbind(holder);
    }
}
