/*
 * Shows cross-sell casino items as tiles, each with a title and an image loaded at the size given
 * to the constructor. Creating a holder inflates item_casino and looks up the image, title and
 * progress views once. Binding takes the item at that position from the base adapter's list. It
 * then hands the picture id, the progress bar and the size to ImageLoader2.
 */
package melnotro.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import cz.pelvalin.fortuna.pl.R;

import app.adapter.ItemAdapter;
import app.core.ImageLoader2;
import melnotro.vegascrosssell.VegasCrossSellItem;

import java.util.List;

public final class CasinoGameAdapter extends ItemAdapter {
    /**
     * Passed unchanged to every image load; its unit is whatever ImageLoader2 expects.
     */
    public final int imageSize;

    public static final class CasinoViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final TextView titleView;
        public final ContentLoadingProgressBar progressBar;

        public CasinoViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.imageView_image);
            this.imageView = (ImageView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.textView_title);
            this.titleView = (TextView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.progress_competition);
            this.progressBar = (ContentLoadingProgressBar) findViewById3;
        }

        public final void bind(VegasCrossSellItem casino, int imageSize) {
            this.titleView.setText(casino.getTitle());
            ImageLoader2 imageLoader2 = ImageLoader2.INSTANCE;
            ImageView imageView = this.imageView;
            ContentLoadingProgressBar contentLoadingProgressBar = this.progressBar;
            String pictureId = casino.getPictureId();
            DiskCacheStrategy RESOURCE = DiskCacheStrategy.RESOURCE;
            // The progress bar is handed to the loader together with the image view. RESOURCE is
            // Glide's disk cache strategy that stores the decoded resource.
            imageLoader2.loadImage(imageView, contentLoadingProgressBar, pictureId, RESOURCE, imageSize);
        }
    }

    public CasinoGameAdapter(int i) {
        this.imageSize = i;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((CasinoViewHolder) holder, position);
    }

    public void bindItem(CasinoViewHolder viewHolder, int position) {
        // The base-class binding runs first, and only then are the title and image filled in.
        super.onBindViewHolder(viewHolder, position);
        // The raw cast assumes every stored item is a VegasCrossSellItem; any other type fails
        // with ClassCastException at get.
        List<VegasCrossSellItem> items = (List) getItems();
        viewHolder.bind(items.get(position), this.imageSize);
    }

    @Override
    public CasinoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_casino, parent, false);
        return new CasinoViewHolder(inflate);
    }
}
