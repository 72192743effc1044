/*
 * Shows competitions in a RecyclerView. Each row is inflated from the competition item layout, and
 * its image view is resized once, to the adapter's fixed width and height, when the holder is
 * created. On every bind the holder loads the competition's picture through the shared image
 * loader at the adapter's scale and sets the title. The item list itself comes from the
 * ItemAdapter base class, whose binding runs before the competition-specific binding.
 */
package melnotro.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import cz.pelvalin.fortuna.pl.R;

import fortuna.feature.home.presentation.CompetitionViewModel.State.Competition;

import app.adapter.ItemAdapter;
import app.core.ImageLoader2;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import kotlin.jvm.internal.Intrinsics;

public final class CompetitionAdapter extends ItemAdapter {
    /**
     * Pixel sizes handed to every new holder; imageScale is not stored in the holder but passed to
     * the image loader on each bind.
     */
    public final int imageHeight;
    public final int imageScale;
    public final int imageWidth;

    /**
     * Keeps references to the three child views so binding does not search the view tree again.
     */
    public static final class CompetitionViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final ContentLoadingProgressBar progressBar;
        public final TextView titleView;

        public CompetitionViewHolder(View view, int imageWidth, int imageHeight) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            ImageView imageView = (ImageView) view.findViewById(R.id.imageView_image);
            Intrinsics.checkNotNullExpressionValue(imageView, "findViewById(...)");
            this.image = imageView;
            ContentLoadingProgressBar contentLoadingProgressBar = (ContentLoadingProgressBar) view.findViewById(R.id.progress_competition);
            Intrinsics.checkNotNullExpressionValue(contentLoadingProgressBar, "findViewById(...)");
            this.progressBar = contentLoadingProgressBar;
            TextView textView = (TextView) view.findViewById(R.id.textView_title);
            Intrinsics.checkNotNullExpressionValue(textView, "findViewById(...)");
            this.titleView = textView;
            // Resizing here rather than in bind sets the size once per row view; requestLayout
            // makes the new size take effect.
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = imageWidth;
            layoutParams.height = imageHeight;
            imageView.requestLayout();
        }

        public final void bindCompetition(Competition competition, int imageScale) {
            Intrinsics.checkNotNullParameter(competition, "competition");
            ImageLoader2 imageLoader2 = ImageLoader2.INSTANCE;
            ImageView imageView = this.image;
            ContentLoadingProgressBar contentLoadingProgressBar = this.progressBar;
            String pictureUrl = competition.getPictureUrl();
            // RESOURCE keeps the decoded, transformed image in the disk cache, so rebinding the
            // same URL at the same scale can skip decoding the original.
            DiskCacheStrategy strategy = DiskCacheStrategy.RESOURCE;
            Intrinsics.checkNotNullExpressionValue(strategy, "RESOURCE");
            imageLoader2.loadImage(imageView, contentLoadingProgressBar, pictureUrl, strategy, imageScale);
            this.titleView.setText(competition.getTitle());
        }
    }

    public CompetitionAdapter(int imageScale, int imageWidth, int imageHeight) {
        super();
        this.imageScale = imageScale;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    @Override
    public CompetitionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "p0");
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout's own params are applied.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_competition, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "inflate(...)");
        return new CompetitionViewHolder(itemView, this.imageWidth, this.imageHeight);
    }

    /**
     * The base binding runs first. The item at position must be a Competition, otherwise the cast
     * throws.
     */
    public void bindCompetitionAt(CompetitionViewHolder competitionViewHolder, int position) {
        Intrinsics.checkNotNullParameter(competitionViewHolder, "viewHolder");
        super.onBindViewHolder(competitionViewHolder, position);
        Competition competition = (Competition) getItems().get(position);
        competitionViewHolder.bindCompetition(competition, this.imageScale);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast assumes every holder came from onCreateViewHolder above, which only creates
        // CompetitionViewHolder.
        bindCompetitionAt((CompetitionViewHolder) holder, position);
    }
}
