/*
 * Shows a pager whose pages loop by wrapping a RecyclingPagerAdapter in InfiniteAdapter. Once the
 * wrapped adapter has more than two items, the wrapper adds one dummy page at each end.
 * toRealPosition, getNextPosition and getPreviousPosition convert between page and real indexes.
 * getAdapter hands back the wrapped adapter rather than the wrapper. pageChangeListener spots a
 * settle on a dummy page and then jumps, without animation, to the real page that the dummy
 * mirrors. Adapters must go through setAdapter, which builds the wrapper, moves the observer and
 * sets the start page.
 */
package cz.pelvalin.fortuna.widgets;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import androidx.viewpager.widget.PagerAdapter;
import melnotro.widgets.AutoScrollViewPager;

/**
 * Wrapper for {@link ViewPager} to create infinite cyclic change of views.
 * <p>
 * To be able to use infinite mode, the carousel should contain ({@link #setOffscreenPageLimit(int)} set also to 1) at least 3 pages.
 * The infinity is possible due to the adding new 2 dummy pages.
 */
public final class Carousel extends AutoScrollViewPager {
    private static final String TAG = "Carousel";
    /**
     * Pinned by setOffscreenPageLimit, which replaces any other value; the dummy-page count and
     * the start page derive from it.
     */
    private static final int OFFSCREEN = 1;

    /**
     * Number of dummy pages added around the real ones
     */
    private static final int EXTRA_PAGE_COUNT = OFFSCREEN + 1;

    public Carousel(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");

        setOffscreenPageLimit(OFFSCREEN);
        addOnPageChangeListener(pageChangeListener);
    }


    /**
     * For n wrapped items with n > 2, reports n + 2 pages: page 0 mirrors item n - 1 and page n +
     * 1 mirrors item 0. For n <= 2, positions pass through unchanged.
     */
    public static final class InfiniteAdapter extends PagerAdapter {
        public final RecyclingPagerAdapter wrappedAdapter;
        public final DataSetObserver dataSetObserver;

        public InfiniteAdapter(RecyclingPagerAdapter adapter) {
            Intrinsics.checkNotNullParameter(adapter, "adapter");

            this.wrappedAdapter = adapter;
            // Forwards change notices from the wrapped adapter to this wrapper, so the pager
            // refreshes when the data changes.
            this.dataSetObserver = new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            };

            adapter.registerDataSetObserver(dataSetObserver);
        }

        /**
         * Needed before the wrapper is dropped, or the wrapped adapter keeps notifying it;
         * setAdapter calls it on each replacement.
         */
        public final void unregisterObserver() {
            wrappedAdapter.unregisterDataSetObserver(dataSetObserver);
        }

        public final int getPreviousPosition(int position) {
            // In infinite mode this gives the same result as toRealPosition; for n = 3, page 4
            // gives (4 + 2) % 3 = 0.
            return isInfinite() ? ((position + wrappedAdapter.getCount() - 1) % wrappedAdapter.getCount()) : position;
        }

        /**
         * Maps a real index to a pager page. For n = 3, index 0 gives page 1, index 1 gives page
         * 2, and index 2 gives page 3, the real page of that item.
         */
        public final int getNextPosition(int position) {
            return isInfinite() ? position + 1 : position;
        }

        public final int getStartPosition() {
            // Page 1 holds real item 0 once dummy pages exist; without them the pager starts at
            // page 0.
            return isInfinite() ? OFFSCREEN : 0;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Intrinsics.checkNotNullParameter(container, "container");
            Intrinsics.checkNotNullParameter(object, "object");

            wrappedAdapter.destroyItem(container, toRealPosition(position), object);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            Intrinsics.checkNotNullParameter(container, "container");

            wrappedAdapter.finishUpdate(container);
        }

        @Override
        public int getCount() {
            int count = wrappedAdapter.getCount();
            // Three wrapped items give 5 pages, while two items stay at 2 pages with no dummies.
            return count > 2 ? count + EXTRA_PAGE_COUNT : count;
        }

        @Override
        public int getItemPosition(Object object) {
            Intrinsics.checkNotNullParameter(object, "object");

            return wrappedAdapter.getItemPosition(object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return wrappedAdapter.getPageTitle(toRealPosition(position));
        }

        @Override
        public float getPageWidth(int position) {
            return wrappedAdapter.getPageWidth(toRealPosition(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Intrinsics.checkNotNullParameter(container, "container");

            return wrappedAdapter.instantiateItem(container, toRealPosition(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(object, "object");

            return wrappedAdapter.isViewFromObject(view, object);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            Intrinsics.checkNotNullParameter(observer, "observer");

            // Observers registered on the wrapper go straight to the wrapped adapter.
            wrappedAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            wrappedAdapter.restoreState(state, loader);
        }

        @Override
        public Parcelable saveState() {
            return wrappedAdapter.saveState();
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            Intrinsics.checkNotNullParameter(container, "container");
            Intrinsics.checkNotNullParameter(object, "object");

            wrappedAdapter.setPrimaryItem(container, toRealPosition(position), object);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            Intrinsics.checkNotNullParameter(container, "container");

            wrappedAdapter.startUpdate(container);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            Intrinsics.checkNotNullParameter(observer, "observer");

            wrappedAdapter.unregisterDataSetObserver(observer);
        }

        public final RecyclingPagerAdapter getWrappedAdapter() {
            return wrappedAdapter;
        }

        /**
         * Computes real position in wrappedAdapter data set.
         */
        public final int toRealPosition(int position) {
            int count = wrappedAdapter.getCount();
            // For n = 3, page 0 gives 2, page 1 gives 0 and page 4 gives 0, so both dummies
            // resolve to the items they mirror.
            return count > 2 ? (position + count - 1) % count : position;
        }

        /**
         * Indicates there are enough pages for the infinite mode.
         */
        public final boolean isInfinite() {
            return wrappedAdapter.getCount() > 2;
        }
    }

    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        public boolean wrapNeeded;
        // The previously selected pager page, compared with each new selection to spot a step onto
        // a dummy.
        public int lastPosition;

        @Override
        public void onPageScrollStateChanged(int state) {
            // when the scroll ends on a dummy page, jump to the matching real page without animation
            if (wrapNeeded && state == ViewPager.SCROLL_STATE_IDLE) {
                PagerAdapter adapter = Carousel.super.getAdapter();
                InfiniteAdapter internalAdapter = adapter instanceof InfiniteAdapter ? (InfiniteAdapter)adapter : null;
                // For n = 3, lastPosition 4 gives toRealPosition 0 and so page 1, while
                // lastPosition 0 gives 2 and so page 3. With no wrapper it falls back to page 0.
                int nextNaturalItem = internalAdapter != null ? internalAdapter.toRealPosition(lastPosition) + 1 : 0;
                // Jumps without animation so that the switch between matching pages is not
                // visible.
                Carousel.this.setCurrentItem(nextNaturalItem, false);
                wrapNeeded = false;
            }
        }

        @Override
        public void onPageSelected(int position) {
            InfiniteAdapter adapter = getInternalAdapter();
            if (adapter != null && adapter.isInfinite()) {
                // This is the wrapped adapter, so its count is the real item count n, not n + 2.
                PagerAdapter pagerAdapter = Carousel.this.getAdapter();
                // Because && binds tighter than ||, the match is either a step from page n onto
                // page n + 1 or a step from page 1 onto page 0. For n = 3, moving from 3 to 4 or
                // from 1 to 0 sets the flag.
                if (pagerAdapter != null && lastPosition == pagerAdapter.getCount() && position > lastPosition
                        || lastPosition == 1 && position == 0) {
                    wrapNeeded = true;
                }
            }
            lastPosition = position;
        }
    };

    @Override
    public void scrollToNext() {
        // Calling super skips this class's getAdapter override, so the count includes the dummy
        // pages.
        PagerAdapter adapter = super.getAdapter();
        int dataSize = adapter != null ? adapter.getCount() : 0;

        int current = super.getCurrentItem();
        int nextPages = current + getDirection();
        // With getRewind(), adding dataSize before the modulo keeps steps in range: with 5 pages,
        // page 4 plus 1 gives 0, and page 0 minus 1 gives 4. Without rewind, the sum is used as
        // is.
        int next = dataSize > 0 && getRewind() ? (nextPages + dataSize) % dataSize : nextPages;

        setCurrentItem(next, true);
    }

    public final int getRealPosition(int position) {
        PagerAdapter internalAdapter = super.getAdapter();
        InfiniteAdapter adapter = internalAdapter instanceof InfiniteAdapter ? (InfiniteAdapter)internalAdapter : null;
        return adapter != null ? adapter.toRealPosition(position) : 0;
    }

    @Override
    public void resetPageListener() {
        super.resetPageListener();
        // Adds the wrapping listener back once the superclass reset has run, so looping keeps
        // working.
        addOnPageChangeListener(pageChangeListener);
    }

    private final InfiniteAdapter getInternalAdapter() {
        PagerAdapter adapter = super.getAdapter();
        return adapter instanceof InfiniteAdapter ? (InfiniteAdapter)adapter : null;
    }

    @Override
    public PagerAdapter getAdapter() {
        InfiniteAdapter adapter = getInternalAdapter();
        // Callers see the RecyclingPagerAdapter they passed in, not the wrapper; the result is
        // null when none is set.
        return adapter != null ? adapter.getWrappedAdapter() : null;
    }

    public final int getCarouselItem() {
        InfiniteAdapter adapter = getInternalAdapter();
        return adapter != null ? adapter.getPreviousPosition(getCurrentItem()) : 0;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // Null clears the pager after detaching the old wrapper's observer from its wrapped
        // adapter.
        if (adapter == null) {
            InfiniteAdapter previousWrapper = getInternalAdapter();
            if (previousWrapper != null) {
                previousWrapper.unregisterObserver();
            }
            super.setAdapter(null);

        } else if (adapter instanceof RecyclingPagerAdapter) {
            // Each call builds a new wrapper, so the old one is detached first; otherwise it would
            // keep getting the wrapped adapter's changes.
            PagerAdapter previousAdapter = super.getAdapter();
            InfiniteAdapter previousInfiniteAdapter = previousAdapter instanceof InfiniteAdapter ? (InfiniteAdapter)previousAdapter : null;
            if (previousInfiniteAdapter != null) {
                previousInfiniteAdapter.unregisterObserver();
            }

            InfiniteAdapter newAdapter = new InfiniteAdapter((RecyclingPagerAdapter)adapter);
            super.setAdapter(newAdapter);
            // In infinite mode this starts on page 1, the real first item, which leaves a dummy
            // page to swipe back onto.
            setCurrentItem(newAdapter.getStartPosition());

        } else {
            throw new IllegalArgumentException("Only subclasses of " + Reflection.getOrCreateKotlinClass(ViewPager.class)
                    + " are accepted by carousel");
        }
    }

    public final void setCarouselItem(int value) {
        InfiniteAdapter adapter = getInternalAdapter();
        // Maps real index 0 to page 1 when there are more than two items; with no wrapper it
        // selects page 0.
        setCurrentItem(adapter != null ? adapter.getNextPosition(value) : 0);
    }

    @Override
    public void setOffscreenPageLimit(int limit) {
        if (limit != OFFSCREEN) {
            Log.w(TAG, "Limit have to be " + OFFSCREEN + "! Requested value is: " + limit);
        }
        // Every request, including the one from the constructor, ends with a limit of 1; any other
        // value only adds a log warning.
        super.setOffscreenPageLimit(OFFSCREEN);
    }
}
