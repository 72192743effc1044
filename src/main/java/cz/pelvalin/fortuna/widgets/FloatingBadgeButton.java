/*
 * A floating action button that draws a round counter badge at the top right of its content area.
 * setCount stores a non-negative count, and updateBadgeText caps the shown text at "99+". Once the
 * view is laid out, setCount runs a scale animation that grows the badge, or shrinks it away when
 * the count reaches zero. init sizes the circle once by measuring "99+". onDraw scales both the
 * circle and the text by the current scale, and draws only while the count is positive or an
 * animation is running.
 */
package cz.pelvalin.fortuna.widgets;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.animation.OvershootInterpolator;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.core.view.ViewCompat;
import kotlin.jvm.internal.Intrinsics;
import melnotro.widgets.BadgeProgressProperty;

/**
 * Floating button with badge.
 */
public final class FloatingBadgeButton extends FloatingActionButton {
    public static final Companion Companion = new Companion();
    public static final int DEFAULT_PADDING = 8;

    public int count;
    public float scale;
    public float textSize;
    public float textHeight;
    public String badgeText;
    public Paint mTextPaint;
    public Paint mCirclePaint;
    public Rect mCircleBounds;
    public Rect mContentBounds;

    public final OvershootInterpolator interpolator = new OvershootInterpolator();
    public ObjectAnimator animator;
    /**
     * Stays at 1 ms only until init replaces it with the platform's short animation time.
     */
    public int animationDuration = 1;
    public final BadgeProgressProperty scaleProperty;

    public FloatingBadgeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public static final void setScale(FloatingBadgeButton button, float scale) {
        button.scale = scale;
    }

    public final boolean isAnimating() {
        return (this.animator != null ? this.animator.isRunning() : false);
    }

    public final int getCount() {
        return this.count;
    }

    /**
     * The same value returns early, and negatives become 0. The badge animates only when
     * ViewCompat.isLaidOut(this) holds; otherwise the text changes without animation.
     */
    public final void setCount(int value) {
        // Comparing the clamped value makes any negative number equal a stored 0, so setCount(-5)
        // with count 0 returns at once.
        if (Math.max(value, 0) == this.count) {
            return;
        }

        this.count = value > 0 ? value : 0;
        this.updateBadgeText();

        if (ViewCompat.isLaidOut(this)) {
            this.animateBadge();
        }
    }

    public final void setCounterTextColor(int color) {
        // The argument is a color resource id that is resolved through the resources, not a color
        // value itself.
        this.mTextPaint.setColor(this.getResources().getColor(color));
    }

    public final void setCounterBadgeColor(int color) {
        this.mCirclePaint.setColor(this.getResources().getColor(color));
    }

    public final void updateBadgeText() {
        // For example, 150 shows as "99+" and 7 shows as "7".
        this.badgeText = this.count > 99 ? "99+" : String.valueOf(this.count);
    }

    public final void animateBadge() {
        // A positive count grows the badge from 0 to full size, and a count of 0 shrinks it from
        // full size to 0. onDraw keeps drawing during the shrink because isAnimating() is still
        // true.
        float from = 0.0F;
        float to = 1.0F;
        if (this.count == 0) {
            from = 1.0F;
            to = 0.0F;
        }

        // Cancels the running animator so that it stops driving the scale before the new one
        // starts.
        if (this.isAnimating()) {
            ObjectAnimator running = this.animator;
            Intrinsics.checkNotNull(running);
            running.cancel();
        }

        this.animator = ObjectAnimator.ofObject(
                this,
                scaleProperty, null,
                new Float[]{from, to}
        );

        if (this.animator != null) {
            ObjectAnimator current = this.animator;
            if (current != null) {
                current.setInterpolator(this.interpolator);
            }

        }

        if (this.animator != null) {
            ObjectAnimator current = this.animator;
            if (current != null) {
                current.setDuration((long)this.animationDuration);
            }

        }

        ObjectAnimator current = this.animator;
        if (current != null) {
            current.start();
        }

    }

    public final void init() {
        float density = this.getResources().getDisplayMetrics().density;
        this.textSize = Float.valueOf(density * 11.0F);
        float padding = Float.valueOf(density * (float)2);
        this.animationDuration = this.getResources().getInteger(android.R.integer.config_shortAnimTime);
        this.scale = 1.0F;
        this.mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mTextPaint.setFlags(Paint.FAKE_BOLD_TEXT_FLAG);
        this.mTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.mTextPaint.setTextSize(this.textSize);
        this.mTextPaint.setTextAlign(Paint.Align.CENTER);
        this.mTextPaint.setTypeface(Typeface.SANS_SERIF);
        this.mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mCirclePaint.setStyle(Paint.Style.FILL);
        this.mCirclePaint.setColor(Color.parseColor("#FFFFFF"));
        Rect textBounds = new Rect();
        // The circle is sized once for the widest text, "99+", so its size does not change with
        // the count.
        this.mTextPaint.getTextBounds("99+", 0, "99+".length(), textBounds);
        this.textHeight = (float)textBounds.height();
        // The radius is the padding plus half the larger of the text's width and height. At
        // density 2, with "99+" measuring 30 px wide and 16 px high, it is 4 + 15 = 19 px, a 38 px
        // square.
        float radius = padding + Math.max(this.mTextPaint.measureText("99+"), this.textHeight) / (float)2;
        this.mCircleBounds = new Rect(0, 0, (int)(2 * radius), (int)(2 * radius));
        this.mContentBounds = new Rect();
        this.updateBadgeText();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        if (this.count > 0 || this.isAnimating()) {
            // When getContentRect reports false, the circle stays where it was last placed, which
            // at first is the top-left origin.
            if (this.getContentRect(this.mContentBounds)) {
                // Lines the circle's right edge up with the content's right edge and its top with
                // the content's top.
                this.mCircleBounds.offsetTo(this.mContentBounds.left + this.mContentBounds.width() - this.mCircleBounds.width(), this.mContentBounds.top);
            }

            float x = this.mCircleBounds.centerX();
            float y = this.mCircleBounds.centerY();
            // At scale 0.5, both the radius and the text size are half their full values.
            float radius = this.scale * this.mCircleBounds.width() / (float)2;
            canvas.drawCircle(x, y, radius, this.mCirclePaint);
            this.mTextPaint.setTextSize(this.textSize * this.scale);
            String text = this.badgeText;
            Intrinsics.checkNotNull(text);
            // Adding half the text height to the center puts the baseline so the text sits
            // vertically centered in the circle.
            canvas.drawText(text, x, y + this.textHeight / (float)2, this.mTextPaint);
        }

    }

    public FloatingBadgeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        this.scaleProperty = new BadgeProgressProperty(this, Float.TYPE);
        // Sets up the paints, bounds and text size that the color setters and onDraw rely on.
        this.init();
    }

    public static final class Companion {
        private Companion() {
        }
    }


}
