/*
 * Loading contract used by ApiDataSourceFactory; each method delivers results through the given
 * paging callback.
 */
package app.paging;

import androidx.paging.ItemKeyedDataSource;

public interface PagingApi<T> {
  void loadInitial(ItemKeyedDataSource.LoadCallback<T> callback);

  void loadRange(ItemKeyedDataSource.LoadInitialCallback<T> callback);
}
