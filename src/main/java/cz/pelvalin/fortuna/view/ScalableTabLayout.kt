/*
 * Spreads the TabLayout's measured width evenly across its tabs by setting each tab's minimum
 * width just before the normal measurement. Any leftover pixels go one each to the first tabs.
 */
package cz.pelvalin.fortuna.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout

class ScalableTabLayout : TabLayout {

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        (getChildAt(0) as ViewGroup).run {
            if (childCount > 0) {
                val totalWidth = MeasureSpec.getSize(widthMeasureSpec)
                val base = totalWidth.div(childCount)
                // Example: width 1000 with 3 tabs gives base 333 and remainder 1, so the first tab
                // gets 334 and the others 333, adding up to 1000.
                var delta = totalWidth % childCount
                repeat(childCount) { idx ->
                    val child = getChildAt(idx)
                    if(delta > 0) {
                        child.minimumWidth = base.inc()
                        delta--
                    } else {
                        child.minimumWidth = base
                    }
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
