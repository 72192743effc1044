package cz.pelvalin.fortuna.utils

import android.graphics.Bitmap
import fortuna.core.barcode.data.BarcodeGenerator

/**
 * Barcode pictures of ticket and client numbers, drawn by [BarcodeGenerator] at a size in pixels.
 */
object Barcode {
    enum class BarcodeFormat {
        EAN_13,
        CODE_128,
    }

    /** The barcode of [content], or null when it cannot be encoded in [format] at that size. */
    fun createBitmap(content: String, format: BarcodeFormat, width: Int, height: Int): Bitmap? =
        BarcodeGenerator().createBarcode(content, BarcodeGenerator.BarcodeFormat.valueOf(format.name), width, height, false)
}
