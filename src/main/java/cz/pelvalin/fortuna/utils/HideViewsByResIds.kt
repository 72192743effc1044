package cz.pelvalin.fortuna.utils

import android.content.res.TypedArray
import android.view.View
import android.view.ViewGroup

/**
 * Hides the children whose ids the resource array lists (a brand's rows to leave out), then
 * recycles the array.
 */
fun ViewGroup.hideViewsByResIds(ids: TypedArray) {
    for (index in 0 until ids.length()) {
        findViewById<View>(ids.getResourceId(index, View.NO_ID))?.visibility = View.GONE
    }
    ids.recycle()
}
