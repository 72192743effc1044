/*
 * Kotlin extensions and functions that forward dp conversion, debounced click listeners and
 * adapter replacement to helpers elsewhere in the app.
 */
package melnotro.util

import android.content.Context
import android.view.View
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import app.core.Dimens

/**
 * Goes through the same Dimens.dpToPx as Fragment.dp, so both give equal results.
 */
fun Context.dpToPx(dp: Int): Int = Dimens.dpToPx(this, dp)

/**
 * requireContext throws when the fragment is not attached.
 */
fun Fragment.dp(value: Int): Int = Dimens.dpToPx(requireContext(), value)

/** A click listener that runs [singleClick] at most once per [stride] ms. */
fun createSingleClickListener(stride: Long = 1000, singleClick: (View) -> Unit): DebouncedClickListener =
    ClickListenerKt.createSingleClickListener(stride, singleClick)

/**
 * Delegates to ArrayAdapterKt.replaceAll.
 */
fun <T> ArrayAdapter<T>.replaceAll(collection: Collection<T>) = ArrayAdapterKt.replaceAll(this, collection)
