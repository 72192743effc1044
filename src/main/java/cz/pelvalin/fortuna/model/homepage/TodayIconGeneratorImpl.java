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
        SportIconMap sportIconMap = SportIconMap.INSTANCE;
        Bitmap bitmapRenderIconToBitmap = sportIconMap.renderIconToBitmap(ctx, R.drawable.ic_today);
        // Smaller text when drawn over the icon, larger on an empty bitmap
        int textSizeSp = bitmapRenderIconToBitmap != null ? 11 : 18;
        // If the drawable cannot be rendered, a blank square sized by homepage_today_icon_size is
        // used, so the number still shows.
        if (bitmapRenderIconToBitmap == null) {
            int dimensionPixelSize = ctx.getResources().getDimensionPixelSize(R.dimen.homepage_today_icon_size);
            bitmapRenderIconToBitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
        }
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        TextPaint textPaint = new TextPaint(1);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(Dimens.spToPx(ctx, textSizeSp));
        textPaint.setColor(ContextCompat.getColor(ctx, R.color.homepageQuickNavigationIconColor));
        if (bitmapRenderIconToBitmap != null) {
            Canvas canvas = new Canvas(bitmapRenderIconToBitmap);
            // Field 5 is Calendar.DAY_OF_MONTH, giving 1 to 31 in the device time zone. The text
            // is centred horizontally with its baseline at three quarters of the height.
            canvas.drawText(String.valueOf(Calendar.getInstance().get(5)), canvas.getWidth() * 0.5f, canvas.getHeight() * 0.75f, textPaint);
        }
        return bitmapRenderIconToBitmap;
    }
}
