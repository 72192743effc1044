package melnotro.widgets;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Декоратор для расстояния между элементами списка
 *
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Provider отступов
     */
    public interface OffsetProvider {
        /**
         * Метод, позволяющий задавать отступы для разного типа элементов списка
         *
         * @param position Позиция
         * @param parent   Рецйклер
         * @return Размер в px
         */
        int getItemOffset(int position, RecyclerView parent);
    }

    public final OffsetProvider offsetProvider;

    public SpacingItemDecoration(OffsetProvider offsetProvider) {
        this.offsetProvider = offsetProvider;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        // Views without a position (-1) get no offset at all.
        int position = parent.getChildAdapterPosition(view);
        if (position == -1) {
            return;
        }
        OffsetProvider offsetProvider2 = this.offsetProvider;
        // Only the bottom offset is written, and other sides keep what the rect already holds.
        // Without a provider the bottom is 0.
        rect.bottom = offsetProvider2 != null ? offsetProvider2.getItemOffset(position, parent) : 0;
    }
}
