package cz.pelvalin.fortuna.widgets

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * A text field whose error is shown by its TextInputLayout (under the field) instead of the
 * platform's popup; without a TextInputLayout around it the platform shows it.
 */
class EditTextWithCustomError @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle,
) : TextInputEditText(context, attrs, defStyleAttr) {

    override fun setError(error: CharSequence?) {
        var parent = parent
        while (parent != null && parent !is TextInputLayout) parent = parent.parent
        if (parent is TextInputLayout) parent.error = error else super.setError(error)
    }
}
