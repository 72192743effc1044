package app.paging;

import androidx.paging.DataSource;
import androidx.paging.PositionalDataSource;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * Holds at most one data source in dataSource. Subclasses supply convert, which maps every item
 * the source yields.
 */
public abstract class ApiDataSourceFactory extends DataSource.Factory {
  public final PagingApi api;
  public DataSource dataSource;

  public ApiDataSourceFactory(PagingApi api) {
    Intrinsics.checkNotNullParameter(api, "api");
    this.api = api;
  }

  @Override
  public DataSource create() {
    // Reuse the current source until it has been invalidated
    if (dataSource != null && !dataSource.e()) {
      return dataSource;
    }

    // The new source replaces the cached one, so invalidate only ever acts on the latest source.
    dataSource = new c() {
      @Override
      public void m(PositionalDataSource.d params, a_2 callback) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Only the callback reaches the api. params are checked but not forwarded.
        api.loadInitial(callback);
      }

      @Override
      public void o(PositionalDataSource.d params, a_2 callback) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(callback, "callback");
      }

      @Override
      public void q(c_2 params, b_2 callback) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(callback, "callback");
        api.loadRange(callback);
      }

      @Override
      public Object j(Object item) {
        Intrinsics.checkNotNullParameter(item, "item");
        return convert(item);
      }
    };

    return dataSource;
  }

  public abstract Object convert(Object item);

  /**
   * Returns null when create has never run, and Unit otherwise.
   */
  public final Unit invalidate() {
    if (this.dataSource == null) {
      return null;
    }
    this.dataSource.d();
    return Unit.INSTANCE;
  }
}
