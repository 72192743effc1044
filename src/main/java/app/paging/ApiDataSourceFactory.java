package app.paging;

import androidx.paging.DataSource;
import androidx.paging.ItemKeyedDataSource;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * Holds at most one data source in dataSource. Subclasses supply convert, which maps every item
 * the source yields.
 */
public abstract class ApiDataSourceFactory<T, K> extends DataSource.Factory<K, T> {
  public final PagingApi<T> api;
  public ItemKeyedDataSource<K, T> dataSource;

  public ApiDataSourceFactory(PagingApi<T> api) {
    Intrinsics.checkNotNullParameter(api, "api");
    this.api = api;
  }

  @Override
  public DataSource<K, T> create() {
    // Reuse the current source until it has been invalidated
    if (dataSource != null && !dataSource.isInvalid()) {
      return dataSource;
    }

    // The new source replaces the cached one, so invalidate only ever acts on the latest source.
    dataSource = new ItemKeyedDataSource<K, T>() {
      @Override
      public void loadInitial(LoadInitialParams<K> params, LoadInitialCallback<T> callback) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Only the callback reaches the api. params are checked but not forwarded.
        api.loadInitial(callback);
      }

      @Override
      public void loadBefore(LoadParams<K> params, LoadCallback<T> callback) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(callback, "callback");
      }

      @Override
      public void loadAfter(LoadParams<K> params, LoadCallback<T> callback) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(callback, "callback");
        api.loadRange(callback);
      }

      @Override
      public K getKey(T item) {
        Intrinsics.checkNotNullParameter(item, "item");
        return convert(item);
      }
    };

    return dataSource;
  }

  public abstract K convert(T item);

  /**
   * Returns null when create has never run, and Unit otherwise.
   */
  public final Unit invalidate() {
    if (this.dataSource == null) {
      return null;
    }
    this.dataSource.invalidate();
    return Unit.INSTANCE;
  }
}
