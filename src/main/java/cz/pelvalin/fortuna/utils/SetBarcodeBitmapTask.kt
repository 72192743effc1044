/*
 * Renders a barcode bitmap for an ID off the main thread and shows it in a barcode view binding.
 * loadBarcode wraps the binding in a WeakReference and launches a coroutine on the IO dispatcher.
 * That coroutine reads the image view's current size and asks Barcode.createBitmap for a bitmap of
 * that size. It then switches to Main to set the number text and toggle the image, number and
 * error views. Every launched job is a child of one SupervisorJob, and cancelAll walks those
 * children to stop pending renders.
 */
package cz.pelvalin.fortuna.utils

import android.view.View
import melnotro.viewbinding.BarcodeBinding
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Helper class responsible for creating the barcode bitmap from the given ID.
 */
class SetBarcodeBitmapTask {
    /**
     * A SupervisorJob keeps one failing render from cancelling the scope and its sibling renders.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.IO + job)

    /**
     * Cancels only the children; the parent job stays active, so the same instance can launch new
     * renders afterwards.
     */
    fun cancelAll() {
        val jobs = job.children
        for (childJob in jobs) {
            if (!childJob.isCompleted && !childJob.isCancelled) {
                childJob.cancel()
            }
        }
    }

    fun loadBarcode(
        barcodeViewBinding: BarcodeBinding,
        barcodeFormat: Barcode.BarcodeFormat,
        id: String,
        showBarcodeNumber: Boolean = true,
    ): Job {
        return invoke(
            barcodeViewBinding = WeakReference(barcodeViewBinding),
            barcodeFormat = barcodeFormat,
            id = id,
            includeNumber = showBarcodeNumber
        )
    }

    private fun updateViews(
        barcodeViewBinding: WeakReference<BarcodeBinding>,
        hasBarcodeBitmap: Boolean,
        showBarcodeNumber: Boolean
    ) {
        // The number shows only when there is a bitmap and it was requested, and the error image
        // is always the inverse of the barcode image.
        barcodeViewBinding.get()?.barcodeNumber?.visibility =
            if (hasBarcodeBitmap && showBarcodeNumber) View.VISIBLE else View.GONE
        barcodeViewBinding.get()?.barcodeImage?.visibility =
            if (hasBarcodeBitmap) View.VISIBLE else View.GONE
        barcodeViewBinding.get()?.errorImage?.visibility =
            if (hasBarcodeBitmap) View.GONE else View.VISIBLE
    }

    private fun invoke(
        barcodeViewBinding: WeakReference<BarcodeBinding>,
        barcodeFormat: Barcode.BarcodeFormat,
        id: String,
        includeNumber: Boolean
    ): Job {
        return scope.launch {
            // If the binding was collected or the view has no size yet, both dimensions fall back
            // to 0 and are passed to createBitmap as they are.
            val previewHeight = barcodeViewBinding.get()?.barcodeImage?.height ?: 0
            val previewWidth = barcodeViewBinding.get()?.barcodeImage?.width ?: 0
            val bitmap = Barcode.createBitmap(id, barcodeFormat, previewWidth, previewHeight)

            withContext(Dispatchers.Main) {
                // The number text is set even without a bitmap, while the views are toggled only
                // if the binding and image view are still reachable.
                barcodeViewBinding.get()?.barcodeNumber?.text = id
                barcodeViewBinding.get()?.barcodeImage?.let {
                    val hasBitmap = bitmap != null
                    updateViews(barcodeViewBinding, hasBitmap, includeNumber)
                    if (hasBitmap) {
                        it.setImageBitmap(bitmap)
                    }
                }
            }
        }
    }
}
