package cz.pelvalin.fortuna.model.homepage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import cz.pelvalin.fortuna.pl.R;

import androidx.core.content.ContextCompat;
import melnotro.image.BitmapGenerator;
import app.core.Dimens;
import app.core.SportIconMap;

import java.util.Calendar;

/**
 * Draws today's day of month over the today icon.
 */
public final class TodayIconGeneratorImpl implements BitmapGenerator {
    public static final int $stable = 0;

    @Override // melnotro.image.BitmapGenerator
    public Bitmap generate(Context ctx) {
        Bitmap iconBitmap = SportIconMap.INSTANCE.renderIconToBitmap(ctx, R.drawable.ic_today);
        // Smaller text when drawn over the icon, larger on an empty bitmap
        int textSizeSp = iconBitmap != null ? 11 : 18;
        // If the drawable cannot be rendered, a blank square sized by homepage_today_icon_size is
        // used, so the number still shows.
        if (iconBitmap == null) {
            int iconSize = ctx.getResources().getDimensionPixelSize(R.dimen.homepage_today_icon_size);
            iconBitmap = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888);
        }
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(Dimens.spToPx(ctx, textSizeSp));
        textPaint.setColor(ContextCompat.getColor(ctx, R.color.homepageQuickNavigationIconColor));
        if (iconBitmap != null) {
            Canvas canvas = new Canvas(iconBitmap);
            // The day runs 1 to 31 in the device time zone. The text
            // is centred horizontally with its baseline at three quarters of the height.
            canvas.drawText(String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)), canvas.getWidth() * 0.5f, canvas.getHeight() * 0.75f, textPaint);
        }
        return iconBitmap;
    }
}
