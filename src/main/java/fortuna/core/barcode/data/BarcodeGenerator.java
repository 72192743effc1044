/*
 * Draws an EAN-13 or Code 128 barcode into a bitmap using the ZXing writers. createBarcode
 * converts the requested size from dp to pixels when asked, picks the writer and the ZXing format
 * that match the local enum, encodes the content, and paints the matrix in black and white one
 * column at a time. Encoding errors are logged at debug level, and the method then returns null
 * instead of a bitmap.
 */
package fortuna.core.barcode.data;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.oned.EAN13Writer;

import fortuna.core.log.FortunaLogger;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

import kotlin.NoWhenBranchMatchedException;

public final class BarcodeGenerator {

    public enum BarcodeFormat {
        EAN_13,
        CODE_128
    }

    public final Bitmap createBarcode(String barcodeContent, BarcodeFormat barcodeFormat, int width, int height, boolean isDp) {
        Intrinsics.checkNotNullParameter(barcodeFormat, "barcodeFormat");
        // With isDp set, both sizes go through toPixels; otherwise they are used as pixel counts.
        int barcodeWidthPx = isDp ? toPixels(width) : width;
        int barcodeHeightPx = isDp ? toPixels(height) : height;
        Bitmap barcodeBitmap = null;
        try {
            Writer writer;
            switch (barcodeFormat) {
                case EAN_13:
                    writer = new EAN13Writer();
                    break;
                case CODE_128:
                    writer = new Code128Writer();
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            com.google.zxing.BarcodeFormat zxingFormat;
            switch (barcodeFormat) {
                case EAN_13:
                    zxingFormat = com.google.zxing.BarcodeFormat.EAN_13;
                    break;
                case CODE_128:
                    zxingFormat = com.google.zxing.BarcodeFormat.CODE_128;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // The content is URI-encoded first, so characters outside the URI-safe set reach the
            // writer in percent-encoded form.
            BitMatrix bitMatrix = writer.encode(Uri.encode(barcodeContent), zxingFormat, barcodeWidthPx, barcodeHeightPx);
            int barcodeWidth = bitMatrix.getWidth();
            // The bitmap is as wide as the matrix and as tall as the requested height; columns are
            // drawn up to the matrix width.
            Bitmap bitmap = Bitmap.createBitmap(barcodeWidth, barcodeHeightPx, Bitmap.Config.ARGB_8888);
            Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
            for (int i = 0; i < barcodeWidth; i++) {
                // one column of pixels, as tall as the bitmap
                int[] pixels = new int[barcodeHeightPx];
                // bars are vertical, so the first row of the matrix decides the column's color
                Arrays.fill(pixels, bitMatrix.get(i, 0) ? Color.BLACK : Color.WHITE);
                barcodeBitmap = null;
                bitmap.setPixels(pixels, 0, 1, i, 0, 1, barcodeHeightPx);
            }
            barcodeBitmap = bitmap;
        } catch (WriterException e) {
            String tag = BarcodeGenerator.class.getSimpleName();
            FortunaLogger.INSTANCE.d(String.valueOf(e.getMessage()), tag);
        } catch (IllegalArgumentException e) {
            String tag = BarcodeGenerator.class.getSimpleName();
            FortunaLogger.INSTANCE.d(String.valueOf(e.getMessage()), tag);
        }
        return barcodeBitmap;
    }

    public final int toPixels(int dp) {
        // Scales by the system display density and truncates: 33 dp at density 2.75 gives 90.75,
        // so 90 pixels.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

}
