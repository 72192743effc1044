/*
 * A View that draws a filled rectangle spanning value/maxValue of its width, then the text "label
 * value" over it. setValue jumps straight to a value and cancels any running animation.
 * animateValue runs a ValueAnimator that writes the value field on each frame and invalidates the
 * view.
 */
package cz.pelvalin.fortuna.widgets.statistics;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal bar of [value] out of [maxValue] with its label on it; the value can be animated
 * from the current one.
 */
public class LabeledBarChart extends View {
    private static final long ANIMATION_DURATION = 800;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private int maxValue = 10;
    private int value;
    private String label;

    public LabeledBarChart(Context context) {
        this(context, null);
    }

    public LabeledBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setColor(Color.rgb(255, 204, 0));
        // The text size is 12 scaled by screen density, so it ignores the user's font scale.
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().density);
        textPaint.setColor(Color.DKGRAY);
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        // Cancelling here stops a running animation from overwriting the new value on its next
        // frame.
        if (animator != null) {
            animator.cancel();
        }
        this.value = value;
        invalidate();
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    /** Moves the bar to [target], animated from the current value when [animate] is true. */
    public void animateValue(int target, boolean animate) {
        if (!animate) {
            // The plain path goes through setValue, which also cancels a running animation.
            setValue(target);
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        // The animation starts from the current value, which may be part-way through an earlier
        // animation, so a new target continues from where the bar is.
        animator = ValueAnimator.ofInt(value, target);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(animation -> {
            value = (Integer) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The share is capped at 1, and a maxValue of 0 or less draws no bar. For example, value 7
        // of 10 on a width of 300 gives 210, and value 15 fills all 300.
        float share = maxValue > 0 ? Math.min(1f, (float) value / maxValue) : 0f;
        canvas.drawRect(0, 0, getWidth() * share, getHeight(), barPaint);
        String text = (label != null ? label + " " : "") + value;
        // Putting the baseline at (height + textSize) / 2 roughly centres the text vertically; for
        // example, a height of 40 and a text size of 36 give a baseline of 38. The text starts at
        // the left edge.
        canvas.drawText(text, 0, (getHeight() + textPaint.getTextSize()) / 2, textPaint);
    }
}
