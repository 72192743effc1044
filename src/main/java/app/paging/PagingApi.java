package app.paging;

import androidx.paging.ItemKeyedDataSource;

/**
 * Both calls receive only the callback, never any position or size from params.
 */
public interface PagingApi {
  void loadInitial(ItemKeyedDataSource.LoadCallback<Object> callback);

  void loadRange(ItemKeyedDataSource.LoadInitialCallback<Object> callback);
}
