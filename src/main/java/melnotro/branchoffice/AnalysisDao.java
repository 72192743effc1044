/*
 * Contract for stored analysis items; replaceAll calls deleteAll and then insertAll, so the given
 * list takes the place of what was stored.
 */
package melnotro.branchoffice;

import androidx.lifecycle.LiveData;

import cz.pelvalin.fortuna.model.prematch.response.AnalysisItem;

import java.util.List;

public abstract class AnalysisDao {
    public abstract void deleteAll();

    public abstract LiveData<List<AnalysisItem>> observeAll();

    public void replaceAll(List<AnalysisItem> analyses) {
        deleteAll();
        insertAll(analyses);
    }

    public abstract void insertAll(List<AnalysisItem> list);
}
