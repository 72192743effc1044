package app.paging;

import androidx.paging.c;

/**
 * Both calls receive only the callback, never any position or size from params.
 */
public interface PagingApi {
  void loadInitial(c.a_2 callback);

  void loadRange(c.b_2 callback);
}
