/*
 * Backs a classic ViewPager with a list of titled fragments that setPages replaces as a whole. The
 * count, titles and fragments are read by position from the current list. getItemPosition lets the
 * pager keep fragments that are still present after a replacement and drop those that are gone.
 */
package melnotro.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

public final class PagesAdapter extends FragmentStatePagerAdapter {
    /**
     * A value type: two pages are equal when both their titles and their fragments are equal.
     */
    public static final class Page {
        public final Fragment fragment;
        public final String title;

        public Page(String title, Fragment fragment) {
            this.title = title;
            this.fragment = fragment;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Page)) {
                return false;
            }
            Page page = (Page) other;
            if (!Objects.equals(this.title, page.title)) {
                return false;
            }
            return Objects.equals(this.fragment, page.fragment);
        }

        public final Fragment getFragment() {
            return this.fragment;
        }

        public final String getTitle() {
            return this.title;
        }

        public int hashCode() {
            return (this.title.hashCode() * 31) + this.fragment.hashCode();
        }

        public String toString() {
            return "Page(title=" + this.title + ", fragment=" + this.fragment + ")";
        }
    }

    public List<Page> pages;

    public PagesAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        // Starts with no pages, so the pager shows nothing until setPages is called.
        this.pages = CollectionsKt.emptyList();
    }

    @Override
    public int getCount() {
        return this.pages.size();
    }

    /**
     * Matches by fragment equality and returns POSITION_NONE when the object is not the fragment of any
     * current page.
     */
    @Override
    public int getItemPosition(Object item) {
        // For example, when pages [A, B] are replaced by [B, C], B now reports 0 and moves, while
        // A reports POSITION_NONE and is removed by the pager.
        int i = 0;
        for (Page page : this.pages) {
            if (Objects.equals(page.getFragment(), item)) {
                return i;
            }
            i++;
        }
        return POSITION_NONE;
    }

    @Override
    public String getPageTitle(int position) {
        return this.pages.get(position).getTitle();
    }

    public final Page getPage(int position) {
        return this.pages.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return this.pages.get(position).getFragment();
    }

    public final void setPages(List<Page> pages) {
        // The given list is stored by reference, and the pager is then told to query the count and
        // positions again.
        this.pages = pages;
        notifyDataSetChanged();
    }
}
