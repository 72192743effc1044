/*
 * A swipe-to-refresh layout that requires a longer pull before refreshing. It sets this up once in
 * its constructor by moving the progress circle's start position up and raising the trigger
 * distance to match.
 */
package fortuna.core.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SensitiveSwipeRefreshLayout extends SwipeRefreshLayout {
    public static final Companion Companion = new Companion(null);

    public SensitiveSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A magnitude of 2 places the circle two diameters above the top.
        setSensitivity(2.0f);
    }

    // Starts the progress circle further above the view, so a longer pull is needed to refresh.
    private final void setSensitivity(float magnitude) {
        // 24 dp converted to pixels is where the circle rests at the end of a pull.
        int endOffset = (int) (24 * getResources().getDisplayMetrics().density);
        int displacementGivenMagnitude = -((int) (getProgressCircleDiameter() * magnitude));
        // Worked example at density 2 with an 80 px circle and magnitude 2: endOffset is 48,
        // displacement is -160, and the trigger distance is 48 - (-160) = 208 px.
        int triggerDistance = endOffset - displacementGivenMagnitude;
        setDistanceToTriggerSync(triggerDistance);
        // Scaling the circle is enabled only for magnitudes below 1; here 2.0 turns it off. The
        // circle travels from the negative start offset to endOffset.
        setProgressViewOffset(magnitude < 1.0f, displacementGivenMagnitude, endOffset);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public Companion() {
        }
    }
}
