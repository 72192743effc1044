/*
 * Paging data source factory that keeps one item-keyed source alive and delegates its loads to a
 * PagingApi. create hands back the same source until it has been invalidated and only then builds
 * a fresh one, so invalidate followed by create gives a new source. Subclasses supply convert,
 * which derives each item's key.
 */
package app.paging;

import androidx.paging.DataSource;
import androidx.paging.ItemKeyedDataSource;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public abstract class ApiDataSourceFactory<Value, Key> extends DataSource.Factory<Key, Value> {
  public final PagingApi<Value> api;
  /**
   * Holds the most recently created source; create and invalidate both read it, and create
   * replaces it once it is invalid.
   */
  public ItemKeyedDataSource<Key, Value> dataSource;

  public ApiDataSourceFactory(PagingApi<Value> api) {
    Intrinsics.checkNotNullParameter(api, "api");
    this.api = api;
  }

  @Override
  public DataSource<Key, Value> create() {
    // Reuse the current source until it has been invalidated
    if (dataSource != null && !dataSource.isInvalid()) {
      return dataSource;
    }

    dataSource = new ItemKeyedDataSource<Key, Value>() {
      @Override
      public void loadAfter(LoadParams<Key> params, LoadCallback<Value> callback) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Passes the append callback straight to the API; the params, which hold the last item's
        // key, are not used.
        api.loadInitial(callback);
      }

      @Override
      public void loadBefore(LoadParams<Key> params, LoadCallback<Value> callback) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(callback, "callback");
      }

      @Override
      public void loadInitial(LoadInitialParams<Key> params, LoadInitialCallback<Value> callback) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The initial load uses the API's range method with the initial callback; the requested
        // key and size in params are not forwarded.
        api.loadRange(callback);
      }

      @Override
      public Key getKey(Value item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The paging library calls this to get the key of an item; the result comes entirely from
        // the subclass's convert.
        return convert(item);
      }
    };

    return dataSource;
  }

  public abstract Key convert(Value item);

  /**
   * Returns null when create has never run, and Unit once invalidate has been forwarded to the
   * current source.
   */
  public final Unit invalidate() {
    if (this.dataSource == null) {
      return null;
    }
    this.dataSource.invalidate();
    return Unit.INSTANCE;
  }
}
