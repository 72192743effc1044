package app.paging;

import androidx.paging.PositionalDataSource;

/**
 * Both calls receive only the callback, never any position or size from params.
 */
public interface PagingApi {
  void loadInitial(PositionalDataSource.LoadInitialCallback callback);

  void loadRange(PositionalDataSource.LoadRangeCallback callback);
}
