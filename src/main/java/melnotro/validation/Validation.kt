package melnotro.validation

import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import app.validation.MaxValueInputFilter

/**
 * Limits a numeric field to the range's upper bound while typing (a lower bound cannot be enforced
 * before the number is complete).
 */
fun setInputRange(editText: EditText, range: IntRange) {
    editText.filters = editText.filters + MaxValueInputFilter(range.last)
}

/**
 * Calls the callback after every change of the field's text.
 */
fun addTextChangedCallback(editText: EditText, callback: () -> Unit) {
    editText.doAfterTextChanged { callback() }
}
