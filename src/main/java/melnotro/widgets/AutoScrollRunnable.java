/*
 * Timer tick for AutoScrollViewPager: while the pager's state is 1, it advances one page and posts
 * itself again after the pager's interval.
 */
package melnotro.widgets;

public final class AutoScrollRunnable implements Runnable {
    public final AutoScrollViewPager pager;

    public AutoScrollRunnable(AutoScrollViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        // Any other state ends the chain, because nothing posts the runnable again.
        if (this.pager.getState() == 1) {
            this.pager.scrollToNext();
            AutoScrollViewPager autoScrollViewPager = this.pager;
            autoScrollViewPager.postDelayed(this, autoScrollViewPager.getInterval());
        }
    }
}
