/*
 * Declares filter storage queries and gives replaceAll a default: deleteAll first, then insert the
 * new items, an order that keeps the fresh rows from being deleted.
 */
package melnotro.branchoffice;

import androidx.lifecycle.LiveData;

import cz.pelvalin.fortuna.model.prematch.response.FilterItem;

import java.util.List;

public abstract class FilterDaoBase {
    public void replaceAll(List<FilterItem> items) {
        deleteAll();
        insert(items);
    }

    public abstract LiveData<List<FilterItem>> getAll();

    public abstract LiveData<List<FilterItem>> getBySportId(String str);

    public abstract void insert(List<FilterItem> filterItems);

    public abstract void deleteAll();

    public abstract void deleteBySportId(String sportId);
}
