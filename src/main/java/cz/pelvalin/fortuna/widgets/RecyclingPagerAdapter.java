/*
 * Recycles ViewPager page views per view type. instantiateItem takes a PageHolder from that type's
 * pool, or has the subclass create one. It then sets the holder's type and position, records it in
 * activeHolders, attaches its view and asks the subclass to bind it. destroyItem reverses these
 * steps and returns the holder to its pool for reuse. Subclasses supply createHolder and
 * bindHolder, and override getItemType when pages differ in type.
 */
package cz.pelvalin.fortuna.widgets;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.core.util.Pools.SimplePool;
import kotlin.jvm.internal.Intrinsics;

public abstract class RecyclingPagerAdapter extends PagerAdapter {
  /**
   * One pool per view type, created on first use by getPool.
   */
  public final SparseArray<SimplePool<PageHolder>> recyclePools = new SparseArray<>();

  /**
   * Holders currently attached to the container, keyed by page position.
   */
  public final SparseArray<PageHolder> activeHolders = new SparseArray<>();

  public final PageHolder obtainHolder(ViewGroup container, int viewType) {
    // A pooled holder may still carry an old position and type; instantiateItem overwrites both
    // before binding it.
    PageHolder h = getPool(viewType).acquire();
    return h == null ? createHolder(container, viewType) : h;
  }

  @Override
  public final void destroyItem(ViewGroup container, int position, Object object) {
    PageHolder h = (PageHolder) object;
    // Removal is keyed by the holder's stored position, so it must run before that position is
    // reset to -1 below.
    activeHolders.remove(h.getPosition());

    // When the pool already holds four idle holders, release returns false and this holder is
    // simply not kept.
    getPool(h.getViewType()).release(h);

    h.setPosition(-1);
    container.removeView(h.getView());
  }

  @Override
  public final Object instantiateItem(ViewGroup container, int position) {
    int viewType = getItemType(position);

    PageHolder h = obtainHolder(container, viewType);
    h.setViewType(viewType);
    h.setPosition(position);

    activeHolders.put(position, h);

    container.addView(h.getView());
    bindHolder(h, position);

    return h;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return ((PageHolder) object).getView() == view;
  }

  @Override
  public int getItemPosition(Object object) {
    // -2 is PagerAdapter.POSITION_NONE, so every notifyDataSetChanged destroys and re-instantiates
    // all current pages, which rebinds them.
    return -2;
  }

  public abstract void bindHolder(PageHolder holder, int position);

  public abstract PageHolder createHolder(ViewGroup container, int viewType);

  public int getItemType(int position) {
    return 0;
  }

  public final SimplePool<PageHolder> getPool(int viewType) {
    SimplePool<PageHolder> pool = recyclePools.get(viewType);
    if (pool == null) {
      pool = new SimplePool<>(4);
      recyclePools.put(viewType, pool);
    }
    return pool;
  }

  public abstract static class PageHolder {
    public static final int MAX_POOL_SIZE = 8;

    public static final PageHolderCompanion companion = new PageHolderCompanion(null);

    public final View itemView;

    public int position;

    public int viewType;

    public PageHolder(View itemView) {
      Intrinsics.checkNotNullParameter(itemView, "itemView");

      this.itemView = itemView;
      position = -1;
    }

    public final View getView() {
      return itemView;
    }

    public final int getPosition() {
      return position;
    }

    public final int getViewType() {
      return viewType;
    }

    public final void setPosition(int position) {
      this.position = position;
    }

    public final void setViewType(int viewType) {
      this.viewType = viewType;
    }

    public static final class PageHolderCompanion {
      public PageHolderCompanion() {}

      public /* synthetic */ PageHolderCompanion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        this();
      }
    }
  }
}
