/*
 * Draws a percentage ring: a light-grey full circle with a yellow arc over it that starts at the
 * top and sweeps clockwise in proportion to actualValue, plus two optional text lines around the
 * centre. Both setters clamp the value to 0..100, so 150 shows as 100 and -5 as 0. setActualValue
 * jumps straight to the value. animateToValue runs an integer animator whose frames write
 * actualValue, so getActualValue reports the intermediate value while it runs. Each setter stops a
 * running animator first so its frames cannot overwrite the new value.
 */
package cz.pelvalin.fortuna.widgets.statistics;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring filled to a percentage (0-100), with a label above and one below its centre. The value
 * can be animated from the current one.
 */
public class RingChart extends View {
    private static final long ANIMATION_DURATION = 800;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused by every draw; onDraw resets its bounds each time.
     */
    private final RectF ring = new RectF();
    private ValueAnimator animator;
    private int actualValue;
    private String topLabel;
    private String bottomLabel;

    public RingChart(Context context) {
        this(context, null);
    }

    public RingChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(6 * density);
        trackPaint.setColor(Color.LTGRAY);
        valuePaint.setStyle(Paint.Style.STROKE);
        valuePaint.setStrokeWidth(6 * density);
        valuePaint.setStrokeCap(Paint.Cap.ROUND);
        valuePaint.setColor(Color.rgb(255, 204, 0));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
        textPaint.setColor(Color.GRAY);
    }

    public int getActualValue() {
        return actualValue;
    }

    /** Shows [value] percent at once, stopping a running animation. */
    public void setActualValue(int value) {
        if (animator != null) {
            animator.cancel();
        }
        actualValue = Math.max(0, Math.min(100, value));
        invalidate();
    }

    /** Moves the ring to [value] percent, animated from the current value when [animate] is true. */
    public void animateToValue(int value, boolean animate) {
        if (!animate) {
            setActualValue(value);
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        // Starting from actualValue continues from wherever a cancelled animation stopped, e.g.
        // from 40 up to 90 over 800 ms.
        animator = ValueAnimator.ofInt(actualValue, Math.max(0, Math.min(100, value)));
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(animation -> {
            actualValue = (Integer) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void setTopLabel(String label) {
        topLabel = label;
        invalidate();
    }

    public void setBottomLabel(String label) {
        bottomLabel = label;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = trackPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        // The ring fills the largest centred square, shrunk by half the stroke so the stroke stays
        // inside the view: at width 200, height 100 and a 6 px stroke the oval spans 53,3 to
        // 147,97.
        float left = (getWidth() - size) / 2 + inset;
        float top = (getHeight() - size) / 2 + inset;
        ring.set(left, top, left + size - 2 * inset, top + size - 2 * inset);
        canvas.drawArc(ring, 0, 360, false, trackPaint);
        // Sweep in degrees from the top: 25 gives 90, reaching the right-hand side; multiplying as
        // float first keeps fractions, so 33 gives 118.8.
        canvas.drawArc(ring, -90, 360f * actualValue / 100, false, valuePaint);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        if (topLabel != null) {
            // The top label's baseline sits a quarter text height above the centre and the bottom
            // label's a full text height below it, which leaves a gap between the two lines.
            canvas.drawText(topLabel, centerX, centerY - textPaint.getTextSize() / 4, textPaint);
        }
        if (bottomLabel != null) {
            canvas.drawText(bottomLabel, centerX, centerY + textPaint.getTextSize(), textPaint);
        }
    }
}
