/*
 * Declares search history storage: getAll returns SearchResultItem values, insert takes a
 * SearchResultHistoryItem, and deletes work by int id or cutoff timestamp.
 */
package melnotro.branchoffice;

import cz.pelvalin.fortuna.model.search.SearchResultHistoryItem;
import cz.pelvalin.fortuna.model.search.SearchResultItem;

import java.util.List;

public interface SearchHistoryDao {

  List<SearchResultItem> getAll();

  void insert(SearchResultHistoryItem entity);

  void deleteById(int id);

  void deleteOlderThan(long cutoffTimestamp);
}
