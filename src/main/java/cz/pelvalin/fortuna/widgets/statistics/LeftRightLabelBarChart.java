/*
 * Draws a split bar chart in which two bars share the bottom strip of the view and meet at its
 * horizontal centre. The left bar is yellow and grows leftwards, the grey right bar grows
 * rightwards, and each covers the part of half the width that its value takes of the sum. The two
 * numbers sit at the top corners, with the optional centre text between them. updateValues stores
 * the values and drives progress, which onDraw multiplies into both bar lengths.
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
 * Two bars that meet in the middle, the home value growing to the left and the away value to the
 * right, each in proportion to their sum; the values are written at the ends and a text in the
 * centre.
 */
public class LeftRightLabelBarChart extends View {
    private static final long ANIMATION_DURATION = 800;

    private final Paint leftPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private String centerText;
    private int leftValue;
    private int rightValue;
    /**
     * Starts at full length, so values drawn before any animation show complete bars.
     */
    private float progress = 1f;

    public LeftRightLabelBarChart(Context context) {
        this(context, null);
    }

    public LeftRightLabelBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftPaint.setColor(Color.rgb(255, 204, 0));
        rightPaint.setColor(Color.GRAY);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().density);
        textPaint.setColor(Color.DKGRAY);
    }

    public void setCenterText(String text) {
        centerText = text;
        invalidate();
    }

    /** Shows the two values, growing the bars from the middle when [animate] is true. */
    public void updateValues(int left, int right, boolean animate) {
        leftValue = left;
        rightValue = right;
        // Stopping the previous animator keeps its update listener from overwriting progress after
        // this call.
        if (animator != null) {
            animator.cancel();
        }
        if (!animate) {
            progress = 1f;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(animation -> {
            progress = (Float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float middle = getWidth() / 2f;
        int sum = leftValue + rightValue;
        // With width 200 and values 3 and 1, middle is 100 and the shares are 0.75 and 0.25, so at
        // progress 1 the left bar spans 25 to 100 and the right one 100 to 125; a sum of 0 gives
        // two empty bars.
        float leftShare = sum > 0 ? (float) leftValue / sum : 0f;
        float rightShare = sum > 0 ? (float) rightValue / sum : 0f;
        float barTop = getHeight() - textPaint.getTextSize() / 2;
        canvas.drawRect(middle - middle * leftShare * progress, barTop, middle, getHeight(), leftPaint);
        canvas.drawRect(middle, barTop, middle + middle * rightShare * progress, getHeight(), rightPaint);
        float textY = textPaint.getTextSize();
        // The one text paint is shared by all three texts, so its alignment is set again before
        // every drawText.
        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(String.valueOf(leftValue), 0, textY, textPaint);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(String.valueOf(rightValue), getWidth(), textY, textPaint);
        if (centerText != null) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(centerText, middle, textY, textPaint);
        }
    }
}
