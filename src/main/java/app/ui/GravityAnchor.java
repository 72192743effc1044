/*
 * Base for views tied to the top or bottom edge that react to a range of offsets. onRangeChanged
 * passes each range to the subclass through onOffsetChanged, which can read gravity to tell the
 * two edges apart.
 */
package app.ui;

import android.view.Gravity;
import android.view.View;

import melnotro.callbacks3.RangeListener;
import kotlin.jvm.internal.Intrinsics;

public abstract class GravityAnchor implements RangeListener {

    public final View view;
    public final int gravity;
    public final Integer anchorOffset;

    public GravityAnchor(View root, int gravity, Integer anchorOffset) {
        Intrinsics.checkNotNullParameter(root, "root");
        this.view = root;
        this.gravity = gravity;
        this.anchorOffset = anchorOffset;

        // Only the vertical bits are checked, so TOP combined with START passes, while
        // CENTER_VERTICAL or no vertical gravity throws.
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        if (vertical != Gravity.TOP && vertical != Gravity.BOTTOM) {
            throw new RuntimeException("Only Gravity.TOP or Gravity.BOTTOM are supported");
        }
    }

    public final int getGravity() {
        return gravity;
    }

    public final View getView() {
        return view;
    }

    /**
     * Receives the minimum and maximum offsets exactly as they arrived in onRangeChanged.
     */
    public abstract void onOffsetChanged(int minOffset, int maxOffset);

    public abstract int getMinOffset();

    public abstract int getMaxOffset();

    @Override
    public void onRangeChanged(int minOffset, int maxOffset) {
        // This forwards for TOP and BOTTOM anchors, ignoring any horizontal bits; subclasses read
        // gravity to decide how to react.
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        if (vertical == Gravity.TOP || vertical == Gravity.BOTTOM) {
            onOffsetChanged(minOffset, maxOffset);
        }
    }
}
