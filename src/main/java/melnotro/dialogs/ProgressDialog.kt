/*
 * Shows a progress dialog in one of two layouts, chosen once at construction: a horizontal bar
 * with percent and count labels, or a plain progress bar. Each setter checks which binding was
 * inflated and updates the matching views, so callers use the same methods for both styles. Max is
 * kept in a field because setProgress computes the horizontal labels from it each time it runs.
 */
package melnotro.dialogs

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater

import androidx.viewbinding.ViewBinding
import melnotro.viewbinding.HorizontalProgressDialogBinding as DialogHorizontalProgressBinding
import melnotro.viewbinding.DialogProgressBinding

class ProgressDialog(context: Context, horizontal: Boolean) : Dialog(context) {
    private var binding : ViewBinding? = null
    private var max: Int = 0
    /**
     * Non-null after init, because init always inflates one of the two bindings.
     */
    private val bg: ViewBinding get() = binding!!

    init {
        if (horizontal) {
            binding = DialogHorizontalProgressBinding.inflate(LayoutInflater.from(context))
            setContentView(bg.root)
        } else {
            binding = DialogProgressBinding.inflate(LayoutInflater.from(context))
            setContentView(bg.root)
        }
        // The default max is 100, so progress 40 shows "40%" and "40/100". The percent label shows
        // the value as a percentage of max.
        setMax(100)
    }

    fun setIndeterminate(indeterminate: Boolean) {
        when(val d = bg) {
            is DialogHorizontalProgressBinding -> d.progressBar.isIndeterminate = indeterminate
            is DialogProgressBinding -> d.progressBar.isIndeterminate = indeterminate
        }
    }

    /**
     * This only stores the value, so labels already shown keep the old max until the next
     * setProgress.
     */
    fun setMax(value: Int) {
        this.max = value
        when(val d = bg) {
            is DialogHorizontalProgressBinding -> d.progressBar.max = value
            is DialogProgressBinding -> d.progressBar.max = value
        }
    }

    fun setMessage(messageText: String) {
        when(val d = bg) {
            is DialogHorizontalProgressBinding -> d.messageText.text = messageText
            is DialogProgressBinding -> d.messageText.text = messageText
        }
    }

    fun setProgress(value: Int) {
        when(val d = bg) {
            is DialogHorizontalProgressBinding -> {
                    d.progressBar.progress = value
                    // Multiplying as Long keeps large values from overflowing Int, and a max of
                    // zero shows 0% rather than dividing by zero; for example, value 3 with max 8
                    // gives 300 / 8 = 37%, truncated.
                    d.percentsText.text = "${if (max != 0) value.toLong() * 100 / max else 0}%"
                    d.progressText.text = "$value/$max"
                }
            is DialogProgressBinding -> d.progressBar.progress = value
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    companion object {
    }
}
