package melnotro.statistics;

import android.view.ViewParent;

import cz.pelvalin.fortuna.model.statistics.competition.table.FormLadderRow;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

/**
 * Epoxy model of {@link LadderRowItem} (in no file; written from the statistics controllers' calls): key sets
 * the id, item the row (null for the header row).
 */
public class FormHolderModel extends LadderRowItem {
    public FormHolderModel(TranslationsRepository tm, boolean header) {
        super(tm, header);
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.adapter_stats_baseball_overview;
    }

    @Override
    public LadderRowItem.LadderHolder createNewHolder(ViewParent parent) {
        return new LadderHolder();
    }

    public FormHolderModel key(CharSequence key) {
        super.id(key);
        return this;
    }

    public FormHolderModel item(FormLadderRow row) {
        onMutation();
        setRow(row);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FormHolderModel && super.equals(o) && java.util.Objects.equals(getRow(), ((FormHolderModel) o).getRow());
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + java.util.Objects.hashCode(getRow());
    }
}
