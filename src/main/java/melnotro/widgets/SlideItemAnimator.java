package melnotro.widgets;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

/**
 * Анимация слайда при удалении элемента
 *
 */
public final class SlideItemAnimator extends DefaultItemAnimator {
    public SlideItemAnimator() {
        setSupportsChangeAnimations(true);
        setChangeDuration(100L);
    }

    @Override
    public boolean animateAdd(final RecyclerView.ViewHolder holder) {
        // Places the view one full width to the right, then slides it back to its place. With width
        // 1080 that is 1080, then 0.
        holder.itemView.setTranslationX((float) holder.itemView.getWidth());
        ViewCompat.animate(holder.itemView).setDuration(100).translationX(0f).setListener(new ViewPropertyAnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(View view) {
                ViewCompat.animate(view).setListener(null);
                dispatchAddFinished(holder);
            }
        }).start();
        return true;
    }

    @Override
    public boolean animateRemove(final RecyclerView.ViewHolder holder) {
        // No starting offset is set here, so the chain starts from the view's current translation.
        // At the end the view is put back in place before it goes to recycling.
        ViewCompat.animate(holder.itemView).setDuration(100).translationX((float) (-holder.itemView.getWidth())).setListener(new ViewPropertyAnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(View view) {
                ViewCompat.animate(view).setListener(null);
                view.setTranslationX(0f);
                dispatchRemoveFinished(holder);
            }
        }).start();
        return true;
    }
}
