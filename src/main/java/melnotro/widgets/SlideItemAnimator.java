package melnotro.widgets;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.ViewCompat;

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
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        // Places the view one full width to the right, then slides it back to its place. With width
        // 1080 that is 1080, then 0.
        holder.itemView.setTranslationX((float) holder.itemView.getWidth());
        ViewCompat.animate(holder.itemView).setDuration(100).translationX(0f).start();
        return true;
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        // No starting offset is set here, so the chain starts from the view's current translation.
        ViewCompat.animate(holder.itemView).setDuration(100).translationX((float) (-holder.itemView.getWidth())).start();
        return true;
    }
}
