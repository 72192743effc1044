package melnotro.statistics;

import android.view.ViewParent;

import cz.pelvalin.fortuna.model.statistics.competition.averagescore.AverageScoreRow;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

/**
 * Epoxy model of {@link AverageScoreItem} (in no file; written from the statistics controllers' calls): key sets
 * the id, item the row (null for the header row).
 */
public class AverageScoreModel extends AverageScoreItem {
    public AverageScoreModel(TranslationsRepository tm, boolean showHeader) {
        super(tm, showHeader);
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.adapter_stats_hockey_goals;
    }

    @Override
    public AverageScoreItem.AverageScoreHolder createNewHolder(ViewParent parent) {
        return new AverageScoreHolder();
    }

    public AverageScoreModel key(CharSequence key) {
        super.id(key);
        return this;
    }

    public AverageScoreModel item(AverageScoreRow row) {
        onMutation();
        setItem(row);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AverageScoreModel && super.equals(o) && java.util.Objects.equals(getItem(), ((AverageScoreModel) o).getItem());
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + java.util.Objects.hashCode(getItem());
    }
}
