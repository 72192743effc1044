package melnotro.statistics;

import android.view.ViewParent;

import cz.pelvalin.fortuna.model.statistics.competition.overunder.OverUnderRow;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

/**
 * Epoxy model of {@link OverUnderRowItem} (in no file; written from the statistics controllers' calls): key sets
 * the id, item the row (null for the header row).
 */
public class OverUnderHolderModel extends OverUnderRowItem {
    public OverUnderHolderModel(boolean header, TranslationsRepository tm) {
        super(header, tm);
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.adapter_stats_hockey_goals;
    }

    @Override
    public OverUnderRowItem.OverUnderHolder createNewHolder(ViewParent parent) {
        return new OverUnderHolder();
    }

    public OverUnderHolderModel key(CharSequence key) {
        super.id(key);
        return this;
    }

    public OverUnderHolderModel item(OverUnderRow row) {
        onMutation();
        setRow(row);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof OverUnderHolderModel && super.equals(o) && java.util.Objects.equals(getRow(), ((OverUnderHolderModel) o).getRow());
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + java.util.Objects.hashCode(getRow());
    }
}
