package app.core;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;

import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads eSport background images via Glide.
 */
public abstract class SportIconLoader {

	/**
	 * Loads the eSport background image into the view, using the scoreboard background
	 * color as placeholder and error drawable.
	 *
	 * @param sportResourceId the eSport identifier
	 * @return the scoreboard background color
	 */
	public static final int loadSportIcon(ImageView view, String sportResourceId, Context context) {
		// The same color serves as placeholder and error drawable, so a missing background or a
		// null URL still leaves the view filled with it. The color is also returned to the caller.
		Intrinsics.checkNotNullParameter(view, "<this>");
		Intrinsics.checkNotNullParameter(sportResourceId, "sportResourceId");
		Intrinsics.checkNotNullParameter(context, "context");
		int backgroundColor = SportThemeMapper.INSTANCE.getScoreboardBackgroundColor(context);

		ColorDrawable placeholderColor = new ColorDrawable(backgroundColor);

		// PREFER_ARGB_8888 requests 32-bit decoding with an alpha channel.
		Glide.with(context)
				.asBitmap()
				.load(SportBackgroundResolver.INSTANCE.getESportBackground(context, sportResourceId))
				.apply(new com.bumptech.glide.request.RequestOptions()
						.format(DecodeFormat.PREFER_ARGB_8888)
						.placeholder(placeholderColor)
						.error(placeholderColor))
				.transition(BitmapTransitionOptions.withCrossFade())
				.into(view);

		return backgroundColor;
	}
}
