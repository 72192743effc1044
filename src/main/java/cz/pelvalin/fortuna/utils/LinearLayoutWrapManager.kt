/*
 * Computes a wrap-content size for a RecyclerView by measuring its items one at a time. When both
 * specs are EXACTLY, onMeasure hands off to the stock measurement. Otherwise it measures each
 * position through measureChild, which writes that child's decorated size plus margins into the
 * shared wrapSizes array. It sums the main-axis sizes, takes the cross-axis size from the first
 * item and stops once a specified limit is reached, then adds padding and clamps the result to the
 * spec. setOrientation clears wrapSizes so that computeWrapSizes seeds fresh default sizes for the
 * new axis.
 */
package cz.pelvalin.fortuna.utils

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.lang.reflect.Field

/**
 * LinearLayoutManager that measures its items itself, so the RecyclerView can wrap its content.
 */
internal class LinearLayoutWrapManager(context: Context) : LinearLayoutManager(context) {
    /**
     * Holds [width, height] of the most recently measured child and is reused for every item, so a
     * position that cannot be measured counts with the previous item's size.
     */
    private val wrapSizes = IntArray(2)
    private val decorRect = Rect()
    /**
     * Main-axis size, in pixels, given to each item by computeWrapSizes before any child has been
     * measured.
     */
    private var defaultSize = 100
    private var skipMeasuring: Boolean = false
    private val recyclerView: RecyclerView? = null
    private var layoutOrientation = 0

    companion object {
        fun unspecifiedMeasureSpec() = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

        private var reflectedField: Field? = null
        private var disableReflection = false

        /**
         * Sets the declared LayoutParams field named in the string to true through reflection,
         * caching the Field. Once either caught exception occurs, later calls do nothing.
         */
        private fun markLayoutParamsDirty(p: RecyclerView.LayoutParams) {
            if (!disableReflection) {
                try {
                    if (reflectedField == null) {
                        reflectedField = RecyclerView.LayoutParams::class.java.getDeclaredField("c")
                        reflectedField?.isAccessible = true;
                    }
                    reflectedField?.set(p, true)
                } catch (e: NoSuchFieldException) {
                    disableReflection = true
                } catch (e: IllegalAccessException) {
                    disableReflection = true
                }

            }
        }
    }

    override fun setOrientation(orientation: Int) {
        // Called from the super constructor before the fields are initialized.
        if (wrapSizes != null && getOrientation() != orientation) {
            // Clearing both slots makes computeWrapSizes seed defaults again on the next measure
            // pass.
            wrapSizes[1] = 0
            wrapSizes[0] = wrapSizes[1]
        }
        super.setOrientation(orientation)
    }

    /**
     * Seeds sizes only when both slots are zero; for example, vertical with width 300 gives [300,
     * 100].
     */
    private fun computeWrapSizes(width: Int, height: Int, vertical: Boolean) {
        if (wrapSizes[0] == 0 && wrapSizes[1] == 0) {
            if (vertical) {
                wrapSizes[0] = width
                wrapSizes[1] = defaultSize
            } else {
                wrapSizes[0] = defaultSize
                wrapSizes[1] = height
            }
        }
    }

    protected fun fillPlaceholder(position: Int) {

    }

    private fun measureChild(
        recycler: RecyclerView.Recycler,
        position: Int,
        widthSpec: Int,
        heightSpec: Int,
        sizes: IntArray,
    ) {
        // A position with no view leaves sizes untouched, so the caller reuses the last values.
        val view = try {
            recycler.getViewForPosition(position)
        } catch (ignored: IndexOutOfBoundsException) {
            return
        }
        val p = view.layoutParams as RecyclerView.LayoutParams
        val widthPadding = paddingLeft + paddingRight
        val heightPadding = paddingTop + paddingBottom
        val hMargin = p.leftMargin + p.rightMargin
        val vMargin = p.topMargin + p.bottomMargin
        // The params are marked both before and after measuring, around the whole measure.
        markLayoutParamsDirty(p)
        calculateItemDecorationsForChild(view, decorRect)
        val hDecoration = this.getLeftDecorationWidth(view) + this.getRightDecorationWidth(view)
        val vDecoration = this.getTopDecorationHeight(view) + this.getBottomDecorationHeight(view)
        // The space taken from each spec covers the parent padding, the child margins and the item
        // decorations.
        view.measure(
            getChildMeasureSpec(
                widthSpec,
                widthPadding + hMargin + hDecoration,
                p.width,
                canScrollHorizontally()
            ),
            getChildMeasureSpec(
                heightSpec,
                heightPadding + vMargin + vDecoration,
                p.height,
                canScrollVertically()
            )
        )
        sizes[0] = getDecoratedMeasuredWidth(view) + p.leftMargin + p.rightMargin
        sizes[1] = getDecoratedMeasuredHeight(view) + p.bottomMargin + p.topMargin
        markLayoutParamsDirty(p)
        // Returns the view to the recycler so it is not kept as a measured child.
        recycler.recycleView(view)
    }

    override fun onMeasure(
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State,
        widthSpec: Int,
        heightSpec: Int,
    ) {
        val widthMode = View.MeasureSpec.getMode(widthSpec)
        val heightMode = View.MeasureSpec.getMode(heightSpec)
        val widthSize = View.MeasureSpec.getSize(widthSpec)
        val heightSize = View.MeasureSpec.getSize(heightSpec)
        var width: Int
        var height: Int
        val widthWasSpecified = widthMode != View.MeasureSpec.UNSPECIFIED
        val heightWasSpecified = heightMode != View.MeasureSpec.UNSPECIFIED
        val widthExactly = widthMode == View.MeasureSpec.EXACTLY
        val heightExactly = heightMode == View.MeasureSpec.EXACTLY
        // The main axis is measured with an UNSPECIFIED spec so each child reports its natural
        // length.
        val unspecified = unspecifiedMeasureSpec()
        if (widthExactly && heightExactly) {
            super.onMeasure(recycler, state, widthSpec, heightSpec)
        } else {
            val vertical: Boolean = orientation == RecyclerView.VERTICAL
            computeWrapSizes(widthSize, heightSize, vertical)
            // Empties the recycler's held views before fetching positions for measuring.
            recycler.clear()
            val stateItemCount = state.itemCount
            // The loop covers every adapter item; positions at or past state.itemCount go
            // to fillPlaceholder instead.
            val adapterItemCount = getItemCount()
            if (vertical) {
                width = 0
                height = 0
                for (i in 0 until adapterItemCount) {
                    if (!skipMeasuring) {
                        if (i < stateItemCount) {
                            measureChild(recycler, i, widthSize, unspecified, wrapSizes)
                        } else {
                            fillPlaceholder(i)
                        }
                    }
                    // Example with AT_MOST 100 and items 50, 60 and 70: after the second item the
                    // height is 110, which is at least 100, so the loop breaks. Padding is then
                    // added and the result is clamped back to 100.
                    height += wrapSizes[1]
                    if (i == 0) {
                        // The cross-axis size comes from the first item only.
                        width = wrapSizes[0]
                    }
                    if (heightWasSpecified && height >= heightSize) {
                        break
                    }
                }
            } else {
                width = 0
                height = 0
                for (i in 0 until adapterItemCount) {
                    if (!skipMeasuring) {
                        if (i < stateItemCount) {
                            measureChild(recycler, i, unspecified, heightSize, wrapSizes)
                        } else {
                            fillPlaceholder(i)
                        }
                    }
                    width += wrapSizes[0]
                    if (i == 0) {
                        height = wrapSizes[1]
                    }
                    // Checks the width limit, like the vertical case does for height.
                    if (widthWasSpecified && width >= widthSize) {
                        break
                    }
                }
            }
            // EXACTLY takes the spec size; AT_MOST adds padding and then caps at the spec size;
            // UNSPECIFIED keeps the padded sum.
            if (widthExactly) {
                width = widthSize
            } else {
                width += paddingLeft + paddingRight
                if (widthWasSpecified) {
                    width = Math.min(width, widthSize)
                }
            }
            if (heightExactly) {
                height = heightSize
            } else {
                height += paddingTop + paddingBottom
                if (heightWasSpecified) {
                    height = Math.min(height, heightSize)
                }
            }
            // Width and height must be set here, because the custom branch does not call
            // super.onMeasure.
            setMeasuredDimension(width, height)
            val recyclerView = this.recyclerView
            if (recyclerView != null && layoutOrientation == RecyclerView.VERTICAL) {
                val scroll = vertical && (!heightWasSpecified || height < heightSize)
                        || !vertical && (!widthWasSpecified || width < widthSize)
                recyclerView.overScrollMode =
                    if (scroll) View.OVER_SCROLL_NEVER else View.OVER_SCROLL_ALWAYS
            }
        }
    }

}
