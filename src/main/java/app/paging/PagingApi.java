package app.paging;

import androidx.paging.PositionalDataSource;

/**
 * Both calls receive only the callback, never any position or size from params.
 */
public interface PagingApi {
  void loadInitial(PositionalDataSource.a_2 callback);

  void loadRange(PositionalDataSource.b_2 callback);
}
