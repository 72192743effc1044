/*
 * Draws text inside a pill-shaped badge: a rounded rectangle filled with innerColor and an outline
 * whose colour follows textColors for the current drawable state. measureText sizes the drawable
 * around the measured text, adding padding and room for the stroke. drawBackground paints the fill
 * and then the outline at the current size. onStateChange recolours the outline, makes it a solid
 * fill when selected and sets the inset it is drawn at. setText re-measures, so the badge follows
 * its text.
 */
package melnotro.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.TypedValue;

import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.widgets.TextDrawable;

import androidx.core.content.res.ResourcesCompat;

public final class RoundedTextDrawable extends TextDrawable {
    public float cornerRadius;
    public final RectF boundsF;
    public float padding;
    public final Paint strokePaint;
    public float strokeInset;
    public final Paint fillPaint;
    public ColorStateList textColors;
    public float lastHeight;
    public final RectF innerBounds;

    public RoundedTextDrawable(Context ctx, String text, ColorStateList textColor, ColorStateList textColors, int unitTextSize, float textSize, int unitStrokeSize, float strokeSize, float padding, int innerColor) {
        super(ctx, text, textColor, TypedValue.applyDimension(unitTextSize, textSize, ctx.getResources().getDisplayMetrics()), 0, 16, null);
        this.textColors = textColors;
        this.boundsF = new RectF();
        this.innerBounds = new RectF();
        float applyDimension = TypedValue.applyDimension(unitStrokeSize, strokeSize, ctx.getResources().getDisplayMetrics());
        Paint strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(applyDimension);
        this.strokePaint = strokePaint;
        Paint fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(innerColor);
        this.fillPaint = fillPaint;
        getPaint().setTypeface(ResourcesCompat.getFont(ctx, R.font.roboto_bold));
        // Padding is converted with the stroke's unit, not the text unit.
        this.padding = TypedValue.applyDimension(unitStrokeSize, padding, ctx.getResources().getDisplayMetrics());
        setStateful(true);
        measureText();
        updateBounds();
    }

    @Override
    public void drawBackground(Canvas canvas, Rect bounds) {
        // The radius is half the height, so the ends are semicircles. It is recomputed only when
        // the height changes.
        if (!(this.lastHeight == ((float) bounds.height()))) {
            this.lastHeight = (float) bounds.height();
            this.cornerRadius = this.lastHeight * 0.5f;
        }
        // The rectangle starts at 0,0 and takes only the width and height of bounds, not its left
        // and top offsets.
        this.boundsF.left = 0.0f;
        this.boundsF.right = (float) bounds.width();
        this.boundsF.top = 0.0f;
        this.boundsF.bottom = (float) bounds.height();
        this.innerBounds.left = this.boundsF.left + this.strokeInset;
        this.innerBounds.right = this.boundsF.right - this.strokeInset;
        this.innerBounds.top = this.boundsF.top + this.strokeInset;
        this.innerBounds.bottom = this.boundsF.bottom - this.strokeInset;
        // The outline rectangle and radius shrink by the inset. Height 40 and inset 2 give radius
        // 20 outside and 18 inside.
        float cornerRadiusInner = this.cornerRadius - this.strokeInset;
        // The fill goes first, so the outline is drawn over it.
        canvas.drawRoundRect(this.boundsF, this.cornerRadius, this.cornerRadius, this.fillPaint);
        RectF rectF = this.innerBounds;
        Paint paint = this.strokePaint;
        if (paint == null) {
            paint = new Paint();
        }
        canvas.drawRoundRect(rectF, cornerRadiusInner, cornerRadiusInner, paint);
    }

    @Override
    public String getText() {
        return super.getText();
    }

    @Override
    public void measureText() {
        super.measureText();
        // Each side gets the padding plus one and a half stroke widths. Padding 4 and stroke 2
        // give 7 per side, 14 in total.
        float finalPadding = this.padding + (1.5f * (this.strokePaint == null ? 0.0f : this.strokePaint.getStrokeWidth()));
        int commonDiff = (int) (2.0f * finalPadding);
        setIntrinsicHeight(getMeasuredHeight() + commonDiff);
        setIntrinsicWidth(getMeasuredWidth() + commonDiff);
        // Text narrower than it is tall is widened to its height, so the badge is never narrower
        // than tall. Text 20 wide and 30 tall gives 44 by 44 with the 14 above.
        if (getMeasuredWidth() < getMeasuredHeight()) {
            setIntrinsicWidth(getMeasuredHeight() + commonDiff);
        }
        invalidateSelf();
    }

    @Override
    public void setText(String value) {
        super.setText(value);
        measureText();
        updateBounds();
    }

    public final void setTextColors(ColorStateList colors) {
        this.textColors = colors;
    }

    @Override
    public boolean onStateChange(int[] stateSet) {
        boolean isSelected;
        boolean result = super.onStateChange(stateSet);
        ColorStateList colorStateList = this.textColors;
        // Without textColors the outline colour falls back to 0.
        int textColorNew = colorStateList != null ? colorStateList.getColorForState(stateSet, 0) : 0;
        Paint paint = this.strokePaint;
        if (!(paint != null && paint.getColor() == textColorNew)) {
            Paint paint2 = this.strokePaint;
            if (paint2 != null) {
                paint2.setColor(textColorNew);
                result = true;
            }
        }
        // Scans the state set for one attribute id; finding it sets isSelected.
        int len = stateSet.length;
        int i = 0;
        while (true) {
            if (i >= len) {
                isSelected = false;
                break;
            } else if (stateSet[i] == 16842913) {
                isSelected = true;
                break;
            } else {
                i++;
            }
        }
        Paint paint3 = this.strokePaint;
        if (paint3 != null) {
            // When selected, the outline paint fills its inset rectangle. Otherwise it only
            // strokes the edge.
            Paint.Style styleNew = isSelected ? Paint.Style.FILL : Paint.Style.STROKE;
            if (paint3.getStyle() != styleNew) {
                paint3.setStyle(styleNew);
                result = true;
            }
        }
        // Отступ равен толщине обводки независимо от выделения
        this.strokeInset = this.strokePaint == null ? 0.0f : this.strokePaint.getStrokeWidth();
        // Returns true when super reports a change or the outline colour or style changed.
        return result;
    }
}
