/*
 * Draws a clickable cell that shows a title over a second line, or two side values around a state
 * icon, and keeps an integer state that drives its drawable states, icon level, colors and a
 * pulsing icon animation. The first button built reads its styled attributes into the static
 * shared ButtonStyle and measures font metrics and icon bounds there. Every later button copies
 * sizes from that style, but each construction overwrites its colors and state colors. bindSingle
 * or bindDual store the texts, onSizeChanged and updateTextPositions turn them into baselines and
 * icon coordinates, and onDraw paints from those cached positions. setState and setStateWithDelay
 * change the state and refresh the drawable state, which runs updateColors and updateIconLevel;
 * for states 1 and 2 the PulseAnimation starts, and its end puts the state back to 0 or 6.
 */
package melnotro.odds3;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import cz.pelvalin.fortuna.pl.R;

import app.core.BlinkInterpolator;
import app.core.ColorUtils;
import app.resources.StyleableIds;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

/**
 * Listens to its own PulseAnimation, so the animation's end can reset the state.
 */
public final class OddsButton extends View implements Animation.AnimationListener {
   public static final OddsButton.Companion companion = new OddsButton.Companion();
   // Shared by all buttons; font metrics and icon bounds are measured only by the button that creates it.
   public static OddsButton.ButtonStyle sharedStyle;
   public final OddsButton.PulseAnimation pulseAnimation;
   /**
    * Display state: 1 and 2 add the increased and decreased drawable states and can pulse, 5 is
    * read-only with its own title size and icon layout, and 6 keeps only the supporting drawable
    * state; updateIconLevel maps it to icon levels.
    */
   public int state;
   public boolean alternativeSelected;
   public boolean hotpick;
   /**
    * Four paints: top draws the centered title, bottom the centered second line, right is
    * right-aligned and draws the left value, and left is left-aligned or centered and draws the
    * right value.
    */
   public TextPaint topPaint;
   public TextPaint bottomPaint;
   public TextPaint rightPaint;
   public TextPaint leftPaint;
   public ColorStateList topTextColor;
   public ColorStateList bottomTextColor;
   public ColorStateList sideTextColor;
   public Drawable icon;
   public Drawable readOnlyIcon;
   public String topText;
   public String bottomText;
   public String leftText;
   public String rightText;
   public int minPadding;
   /**
    * Per-button copies of the shared top and bottom font metrics; ascents are negative, so descent
    * minus ascent is a line height.
    */
   public float topAscent;
   public float topDescent;
   public float bottomAscent;
   public float bottomDescent;
   /**
    * Extra downward offset for the wrapped title, the second line and the icon, applied only when
    * the title is multiline.
    */
   public int lineGap;
   /**
    * Same array object as the shared style's iconBounds: index 0 is the icon width and index 1 its
    * height, in pixels, scaled to the bottom text height.
    */
   public int[] iconBounds;
   /**
    * Inset on each side of the wrapped title layout built in onSizeChanged.
    */
   public int horizontalPadding;
   public int iconTop;
   public int iconLeft;
   /**
    * Baseline of the read-only title, set in onSizeChanged.
    */
   public float iconTextY;
   public float iconGap;
   /**
    * Baselines of the title and second line, centered as one block in onSizeChanged.
    */
   public float firstLineY;
   public float secondLineY;
   public float baseSpacing;
   public float leftTextX;
   public float rightTextX;
   public float centerX;
   public float centerY;
   public float centerTextY;
   /**
    * True when the title is wider than the view; set only in onSizeChanged, and it switches both
    * measuring and drawing to the wrapped layout.
    */
   public boolean multiline;
   /**
    * Set by bindDual and cleared by bindSingle; it selects which rule updateIconLevel uses.
    */
   public boolean hasTwoValues;
   /**
    * Zero means no state color, so the bottom text keeps its resolved color.
    */
   public int stateColor;
   public StaticLayout layout;
   /**
    * Zero in cachedMinHeight means not measured; lastMinHeight holds the previous result so
    * getMinimumHeight can tell when measuring has settled.
    */
   public int cachedMinHeight;
   public int lastMinHeight;
   public float textWidth;

   /**
    * Passes no attribute set, so values come from the theme's oddsButtonStyle attribute and the
    * fallback defaults below.
    */
   public OddsButton(Context context) {
      this(context, null, R.attr.oddsButtonStyle);
   }

   /**
    * Builds the four paints, fills or reuses the shared style, copies its values into this button,
    * and creates the pulse animation last because it needs this button's icon.
    */
   public OddsButton(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.topPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
      this.bottomPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
      this.rightPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
      this.leftPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
      // Every button takes the same id, found by the name odd_button in the app package.
      this.setId(this.getResources().getIdentifier("odd_button", "id", context.getPackageName()));
      this.setClickable(true);
      this.setFocusable(false);
      this.topPaint.setTextAlign(Paint.Align.CENTER);
      this.bottomPaint.setTextAlign(Paint.Align.CENTER);
      this.rightPaint.setTextAlign(Paint.Align.RIGHT);
      this.leftPaint.setTextAlign(Paint.Align.LEFT);
      // The indexes below address the StyleableIds.ODDS_BUTTON array; the second argument of each
      // getter is what is used when that attribute is absent.
      TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.ODDS_BUTTON, defStyleAttr, 0);
      boolean needUpdate = false;
      OddsButton.ButtonStyle style;
      // Only the first button runs this block; sizes, gaps and the icon read here stay for every
      // later button, and needUpdate later tells this same button to measure metrics and icon
      // bounds.
      if (sharedStyle == null) {
         needUpdate = true;
         sharedStyle = new OddsButton.ButtonStyle();
         sharedStyle.setSpacing(ta.getDimensionPixelSize(12, 0));
         style = sharedStyle;
         if (style != null) {
            style.setTitleTextSize((float)ta.getDimensionPixelSize(31, 12));
         }

         style = sharedStyle;
         if (style != null) {
            style.setReadOnlyTextSize((float)ta.getDimensionPixelSize(18, 16));
         }

         style = sharedStyle;
         if (style != null) {
            style.setTextOffsetX((float)ta.getDimensionPixelSize(17, 12));
         }

         style = sharedStyle;
         if (style != null) {
            style.setSubtitleTextSize((float)ta.getDimensionPixelSize(7, 14));
         }

         style = sharedStyle;
         if (style != null) {
            style.setIconDrawable(ta.getDrawable(2));
         }

         style = sharedStyle;
         if (style != null) {
            style.setIconTextGap(ta.getDimensionPixelSize(3, 8));
         }

         style = sharedStyle;
         if (style != null) {
            style.setTrailingGap(ta.getDimensionPixelSize(13, 0));
         }

         style = sharedStyle;
         if (style != null) {
            style.setLineSpacing(ta.getDimensionPixelSize(15, 5));
         }

         style = sharedStyle;
         if (style != null) {
            style.setIconSpacing(ta.getDimensionPixelSize(14, 10));
         }

         style = sharedStyle;
         if (style != null) {
            style.setIconMargin(ta.getDimensionPixelSize(8, 2));
         }
      }

      // Runs for every button, so the latest button's colors replace the shared ones; buttons
      // built earlier keep the lists already copied into their own fields.
      ColorStateList colors = ta.getColorStateList(25);
      if (colors != null) {
         style = sharedStyle;
         if (style != null) {
            style.setBackgroundColor(colors);
         }
      } else {
         style = sharedStyle;
         if (style != null) {
            // Without a color list, a single color, or the app's backgroundColor resource, is
            // wrapped as a one-state list.
            style.setBackgroundColor(ColorStateList.valueOf(ta.getColor(25, androidx.core.content.ContextCompat.getColor(context, R.color.backgroundColor))));
         }
      }

      // One list serves both stroke and ripple, and below it becomes the bottom and side text
      // colors.
      colors = ta.getColorStateList(1);
      if (colors == null) {
         colors = ColorStateList.valueOf(ta.getColor(1, androidx.core.content.ContextCompat.getColor(context, R.color.backgroundColor)));
      }

      style = sharedStyle;
      if (style != null) {
         style.setStrokeColor(colors);
      }

      style = sharedStyle;
      if (style != null) {
         style.setRippleColor(colors);
      }

      // A missing resource id reads as 0 and clears the shared state colors, which makes
      // updateStateColor store no state color.
      int colorsId = ta.getResourceId(10, 0);
      if (colorsId != 0) {
         style = sharedStyle;
         if (style != null) {
            style.setStateColors(this.getResources().getIntArray(colorsId));
         }
      } else {
         style = sharedStyle;
         if (style != null) {
            style.setStateColors(null);
         }
      }

      // Recycled after the last read; the TypedArray must not be used after this.
      ta.recycle();
      style = sharedStyle;
      // Text sizes must be set here, before the metrics block below reads ascent and descent from
      // these paints.
      this.topPaint.setTextSize(style != null ? style.getTitleTextSize() : 0.0F);
      this.bottomPaint.setTextSize(style != null ? style.getSubtitleTextSize() : 0.0F);
      this.rightPaint.setTextSize(style != null ? style.getSubtitleTextSize() : 0.0F);
      this.leftPaint.setTextSize(style != null ? style.getSubtitleTextSize() : 0.0F);
      Typeface typeface = androidx.core.content.res.ResourcesCompat.getFont(this.getContext(), R.font.roboto);
      this.topPaint.setTypeface(typeface);
      this.bottomPaint.setTypeface(typeface);
      this.rightPaint.setTypeface(typeface);
      this.leftPaint.setTypeface(typeface);
      this.baseSpacing = style != null ? (float)style.getSpacing() : 0.0F;
      // The top text colors come from the style's backgroundColor, the bottom from strokeColor and
      // both side paints from rippleColor.
      this.topTextColor = style != null ? style.getBackgroundColor() : null;
      this.bottomTextColor = style != null ? style.getStrokeColor() : null;
      this.sideTextColor = style != null ? style.getRippleColor() : null;
      Drawable styleIcon;
      Drawable.ConstantState constantState;
      // Each button gets a new Drawable from the shared icon's constant state; with no icon or no
      // constant state it stays null and nothing is drawn for it.
      this.icon = style != null && (styleIcon = style.getIconDrawable()) != null && (constantState = styleIcon.getConstantState()) != null ? constantState.newDrawable() : null;
      this.iconGap = style != null ? (float)style.getIconTextGap() : 0.0F;
      this.minPadding = style != null ? style.getTrailingGap() : 0;
      this.lineGap = style != null ? style.getLineSpacing() : 0;
      this.horizontalPadding = style != null ? style.getIconSpacing() : 0;
      // Only the first button measures; its paints already carry the shared sizes, so the stored
      // metrics fit every button.
      if (needUpdate) {
         style = sharedStyle;
         if (style != null) {
            style.setTopAscentValue(this.topPaint.ascent());
         }

         style = sharedStyle;
         if (style != null) {
            style.setTopDescentValue(this.topPaint.descent());
         }

         style = sharedStyle;
         if (style != null) {
            style.setBottomAscentValue(this.bottomPaint.ascent());
         }

         style = sharedStyle;
         if (style != null) {
            style.setBottomDescentValue(this.bottomPaint.descent());
         }

         style = sharedStyle;
         if (style != null) {
            // A fresh two-slot array for width and height, later shared by reference through each
            // button's iconBounds field.
            style.setIconBounds(new int[2]);
         }

         float iconWidth = 0.0F;
         float iconHeight = 0.0F;
         Drawable drawable = this.icon;
         if (drawable != null) {
            iconWidth = (float)drawable.getIntrinsicWidth();
         }

         drawable = this.icon;
         if (drawable != null) {
            iconHeight = (float)drawable.getIntrinsicHeight();
         }

         style = sharedStyle;
         // comparableSize is the bottom line height, descent minus the negative ascent.
         float descent = style != null ? style.getBottomDescentValue() : 0.0F;
         float comparableSize = descent - (style != null ? style.getBottomAscentValue() : 0.0F);
         // A negative intrinsic size, which a Drawable reports when it has none, takes the else
         // branch and gets a square of the bottom line height.
         if (!(iconWidth < 0.0F) && !(iconHeight < 0.0F)) {
            drawable = this.icon;
            if (drawable != null && iconHeight < (float)drawable.getMinimumHeight()) {
               iconHeight = (float)drawable.getMinimumHeight();
            }

            drawable = this.icon;
            if (drawable != null && iconWidth < (float)drawable.getMinimumWidth()) {
               iconWidth = (float)drawable.getMinimumWidth();
            }

            // If either side is zero both are zeroed; then maxSize is 0, the scale is not finite
            // and the int casts give 0, so the stored width is 0 and onDraw skips the icon. A null
            // icon ends the same way.
            if (iconWidth == 0.0F || iconHeight == 0.0F) {
               iconWidth = 0.0F;
               iconHeight = 0.0F;
            }

            float maxSize = iconWidth > iconHeight ? iconWidth : iconHeight;
            // Scale the icon so its larger side matches the bottom text height.
            float modifier = comparableSize / maxSize;
            // Example: a 24 by 16 icon and a 20 px bottom line give modifier 20/24, so the bounds
            // become 20 by 13 after truncation.
            style = sharedStyle;
            if (style != null) {
               int[] bounds = style.getIconBounds();
               if (bounds != null) {
                  bounds[0] = (int)(iconWidth * modifier);
               }
            }

            style = sharedStyle;
            if (style != null) {
               int[] bounds = style.getIconBounds();
               if (bounds != null) {
                  bounds[1] = (int)(iconHeight * modifier);
               }
            }
         } else {
            style = sharedStyle;
            if (style != null) {
               int[] bounds = style.getIconBounds();
               if (bounds != null) {
                  bounds[0] = (int)comparableSize;
               }
            }

            style = sharedStyle;
            if (style != null) {
               int[] bounds = style.getIconBounds();
               if (bounds != null) {
                  bounds[1] = (int)comparableSize;
               }
            }
         }
      }

      style = sharedStyle;
      // Copies the metrics measured by the first button, so every button positions text with the
      // same values.
      this.topAscent = style != null ? style.getTopAscentValue() : 0.0F;
      this.topDescent = style != null ? style.getTopDescentValue() : 0.0F;
      this.bottomAscent = style != null ? style.getBottomAscentValue() : 0.0F;
      this.bottomDescent = style != null ? style.getBottomDescentValue() : 0.0F;
      this.iconBounds = style != null ? style.getIconBounds() : null;
      // The animation holds this button's own icon, or null, and reports back to this button as
      // its listener.
      this.pulseAnimation = new OddsButton.PulseAnimation(this.icon, this, this);
   }

   public final int getState() {
      return this.state;
   }

   /**
    * Left alignment is used only in state 5 with an icon, so the title starts after the icon; a
    * redraw is needed only in state 5 because the icon is drawn in no other state.
    */
   private final void setReadOnlyIcon(Drawable icon) {
      this.readOnlyIcon = icon;
      this.topPaint.setTextAlign(icon == null || this.state != 5 ? Paint.Align.CENTER : Paint.Align.LEFT);
      if (this.state == 5) {
         this.invalidate();
      }

   }

   /**
    * Loads the drawable through AppCompatResources and applies it with the private overload.
    */
   public final void setReadOnlyIcon(int iconRes) {
      this.setReadOnlyIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(this.getContext(), iconRes));
   }

   /**
    * Takes the target state as an argument so it can run before the state field changes; state 5
    * uses the read-only text size, every other state the title size and centered text.
    */
   public final void applyStyleForState(int state) {
      OddsButton.ButtonStyle style = sharedStyle;
      if (state != 5) {
         this.topPaint.setTextAlign(Paint.Align.CENTER);
         this.topPaint.setTextSize(style != null ? style.getTitleTextSize() : 0.0F);
      } else {
         this.topPaint.setTextAlign(this.readOnlyIcon == null ? Paint.Align.CENTER : Paint.Align.LEFT);
         this.topPaint.setTextSize(style != null ? style.getReadOnlyTextSize() : 0.0F);
      }

   }

   /**
    * Returns the height the content needs: top and bottom padding, each raised to at least
    * minPadding, plus the title height, the shared spacing and the bottom line height.
    */
   public final int measureHeight() {
      // Paint.ascent() is negative for usual fonts, so this branch re-reads the metrics on most
      // calls.
      if (this.topAscent <= 0.0F) {
         float textSize = this.topPaint.getTextSize();
         OddsButton.ButtonStyle style = sharedStyle;
         this.topPaint.setTextSize(style != null ? style.getTitleTextSize() : 0.0F);
         this.topAscent = this.topPaint.ascent();
         this.topDescent = this.topPaint.descent();
         // Restores the paint's current size, which may be the read-only size, after reading
         // metrics at title size.
         this.topPaint.setTextSize(textSize);
         this.bottomAscent = this.bottomPaint.ascent();
         this.bottomDescent = this.bottomPaint.descent();
      }

      int paddingTop = this.getPaddingTop();
      int paddingBottom = this.getPaddingBottom();
      if (paddingTop < this.minPadding) {
         paddingTop = this.minPadding;
      }

      if (paddingBottom < this.minPadding) {
         paddingBottom = this.minPadding;
      }

      int bottomTextHeight;
      // The bottom line's height is dropped only when its text is empty and a read-only icon is
      // set.
      if ((this.bottomText == null || this.bottomText.length() == 0) && this.readOnlyIcon != null) {
         bottomTextHeight = 0;
      } else {
         bottomTextHeight = (int)(this.bottomDescent - this.bottomAscent);
      }

      int height;
      if (this.multiline) {
         StaticLayout staticLayout = this.layout;
         int layoutHeight = 0;
         if (staticLayout != null) {
            layoutHeight = staticLayout.getHeight();
         }

         // In multiline mode the wrapped layout's height replaces the single title line.
         height = (int)((float)bottomTextHeight + this.baseSpacing + (float)paddingTop + (float)paddingBottom + (float)layoutHeight);
      } else {
         height = (int)(this.topDescent + 0.6F - this.topAscent + (float)bottomTextHeight + this.baseSpacing + (float)paddingTop + (float)paddingBottom);
      }

      return height;
   }

   /**
    * Measures again while the cache is 0 or the last two results differ, so it settles once two
    * calls in a row return the same height; bindSingle clears both values to start over.
    */
   @Override
   public int getMinimumHeight() {
      if (this.cachedMinHeight == 0 || this.lastMinHeight != this.cachedMinHeight) {
         this.lastMinHeight = this.cachedMinHeight;
         this.cachedMinHeight = Math.max(this.measureHeight(), super.getMinimumHeight());
      }

      return this.cachedMinHeight;
   }

   /**
    * Refreshes the drawable state only on a change, which adds or removes the hotpick state and
    * re-runs colors and icon level.
    */
   public final void setHotpick(boolean hotpick) {
      if (this.hotpick != hotpick) {
         this.hotpick = hotpick;
         this.refreshDrawableState();
      }

   }

   /**
    * Same pattern as setHotpick, for the alternative_selected_color state.
    */
   public final void setAlternativeSelectedColor(boolean alternativeSelected) {
      if (this.alternativeSelected != alternativeSelected) {
         this.alternativeSelected = alternativeSelected;
         this.refreshDrawableState();
      }

   }

   /**
    * Clearing both cached heights forces getMinimumHeight to measure again. A null stored text
    * always counts as changed. The wrapped title layout is rebuilt here once the view has a width,
    * and otherwise in onSizeChanged.
    */
   public final void bindSingle(Object data, String top, String bottom) {
      this.lastMinHeight = 0;
      this.cachedMinHeight = 0;
      this.hasTwoValues = false;
      this.setTag(data);
      boolean topChanged;
      if (this.topText != null && this.topText.equals(top)) {
         topChanged = false;
      } else {
         topChanged = true;
      }

      boolean bottomChanged;
      if (this.bottomText != null && this.bottomText.equals(bottom)) {
         bottomChanged = false;
      } else {
         bottomChanged = true;
      }

      // Non-null side texts force a rebind even when top and bottom match, so moving from dual to
      // single mode always clears them.
      if (topChanged || bottomChanged || this.leftText != null || this.rightText != null) {
         this.setContentDescription(top);
         this.topText = top;
         this.bottomText = bottom;
         this.leftText = null;
         this.rightText = null;
         // With a width, onSizeChanged is called with the current size as both new and old, which
         // rebuilds the wrapped layout and baselines; before layout only the horizontal positions
         // are updated.
         if (this.getWidth() > 0) {
            this.onSizeChanged(this.getWidth(), this.getHeight(), this.getWidth(), this.getHeight());
         } else {
            this.updateTextPositions();
         }
         this.invalidate();
      }

   }

   /**
    * Switches to two-value mode. left must be non-null because its length is read, and the stored
    * top text changes only when left or right changes; cached heights are not cleared here.
    */
   public final void bindDual(Object data, String left, String right, String top) {
      this.hasTwoValues = true;
      this.setTag(data);
      // An empty left value centers the left paint, which drawText then uses to center the right
      // value on its own.
      this.leftPaint.setTextAlign(left.length() == 0 ? Paint.Align.CENTER : Paint.Align.LEFT);

      boolean leftChanged;
      if (this.leftText != null && this.leftText.equals(left)) {
         leftChanged = false;
      } else {
         leftChanged = true;
      }

      boolean rightChanged;
      if (this.rightText != null && this.rightText.equals(right)) {
         rightChanged = false;
      } else {
         rightChanged = true;
      }

      if (leftChanged || rightChanged) {
         this.setContentDescription(right);
         this.leftText = left;
         this.rightText = right;
         this.topText = top;
         this.updateTextPositions();
         // The icon level comes from comparing the two numbers, so it is refreshed together with
         // the texts.
         this.updateIconLevel();
         this.invalidate();
      }

   }

   /**
    * Runs whenever the drawable state is refreshed, keeping paint colors and the icon's state and
    * level in step with hotpick, selection, enabled and the display state.
    */
   @Override
   public void drawableStateChanged() {
      super.drawableStateChanged();
      this.updateColors();
      this.updateIconLevel();
   }

   /**
    * Positions the icon horizontally. In single mode it sits left of the centered bottom text, or
    * is centered when that text is empty; in dual mode it is centered between the two side values.
    */
   public final void updateTextPositions() {
      if (this.rightText == null || this.rightText.length() == 0) {
         boolean bottomEmpty = this.bottomText == null || this.bottomText.length() == 0;
         this.textWidth = !bottomEmpty ? this.bottomPaint.measureText(this.bottomText) : 0.0F;
         int left;
         if (!bottomEmpty) {
            // Example: centerX 100, text width 40, iconGap 8 and icon width 16 give 100 - 20 - 8 =
            // 72, so the icon starts at 56.
            float leftLayout = this.centerX - this.textWidth * 0.5F - this.iconGap;
            int[] bounds = this.iconBounds;
            left = (int)(leftLayout - (float)(bounds != null ? bounds[0] : 0));
         } else {
            // Example: centerX 100 and icon width 16 give (int)100.5 - 8 = 92.
            int center = (int)(this.centerX + 0.5F);
            int[] bounds = this.iconBounds;
            left = center - ((bounds != null ? bounds[0] : 0) >> 1);
         }

         this.iconLeft = left;
      } else {
         OddsButton.ButtonStyle style = sharedStyle;
         int[] bounds;
         Integer firstBound;
         int iconWidth;
         // Reads the shared array directly; getOrNull makes an empty array count as width 0.
         if (style != null && (bounds = style.getIconBounds()) != null && (firstBound = kotlin.collections.ArraysKt.getOrNull(bounds, 0)) != null) {
            iconWidth = firstBound;
         } else {
            iconWidth = 0;
         }

         // Integer halving drops the odd pixel: width 17 gives 8.
         float halfWidth = (float)(iconWidth / 2);
         this.iconLeft = (int)(this.centerX - halfWidth);
         style = sharedStyle;
         int margin = style != null ? style.getIconMargin() : 0;
         // Example: centerX 100, margin 2 and half width 8 put the left value's right edge at 90
         // and the right value's left edge at 110.
         this.leftTextX = this.centerX - (float)margin - halfWidth;
         this.rightTextX = this.centerX + (float)margin + halfWidth;
      }

   }

   /**
    * Resolves each text color list against the current drawable state, falling back to the list's
    * default color.
    */
   public final void updateColors() {
      int[] drawableState = this.getDrawableState();
      ColorStateList colors = this.topTextColor;
      if (colors != null) {
         this.topPaint.setColor(colors.getColorForState(drawableState, colors.getDefaultColor()));
      }

      colors = this.sideTextColor;
      if (colors != null) {
         this.rightPaint.setColor(colors.getColorForState(drawableState, colors.getDefaultColor()));
         this.leftPaint.setColor(colors.getColorForState(drawableState, colors.getDefaultColor()));
      }

      colors = this.bottomTextColor;
      Integer bottomColor;
      if (colors != null) {
         bottomColor = colors.getColorForState(drawableState, colors.getDefaultColor());
      } else {
         bottomColor = null;
      }

      ColorStateList defaultColors = this.bottomTextColor;
      // The state color replaces the bottom color only when the resolved color equals the list's
      // default, that is when no listed state matched a different color, and a state color is set.
      boolean useStateColor = Objects.equals(bottomColor, defaultColors != null ? Integer.valueOf(defaultColors.getDefaultColor()) : null) && this.stateColor != 0;
      int color;
      if (useStateColor) {
         color = this.stateColor;
      } else if (bottomColor != null) {
         color = bottomColor;
      } else {
         color = 0;
      }

      this.bottomPaint.setColor(color);
   }

   /**
    * Sets the icon level: in dual mode from comparing the two values, when enabled from the state,
    * and when disabled from a state mapping; level 3 then gets the locked tint and every other
    * level clears the tint.
    */
   public final void updateIconLevel() {
      Drawable drawable = this.icon;
      if (drawable != null) {
         drawable.setState(this.getDrawableState());
      }

      if (this.hasTwoValues) {
         if (this.leftText == null || this.leftText.length() == 0) {
            drawable = this.icon;
            if (drawable != null) {
               drawable.setLevel(0);
            }
         } else {
            // Defaults apply when a text is null: 0 for left and 0.1 for right. Non-numeric text
            // makes Double.parseDouble throw NumberFormatException.
            double leftValue = 0.0;
            double rightValue = 0.1;
            if (this.leftText != null) {
               leftValue = Double.parseDouble(this.leftText);
            }

            if (this.rightText != null) {
               rightValue = Double.parseDouble(this.rightText);
            }

            drawable = this.icon;
            // A larger left value gives level 2; equal or smaller gives level 1.
            if (leftValue > rightValue) {
               if (drawable != null) {
                  drawable.setLevel(2);
               }
            } else {
               if (drawable != null) {
                  drawable.setLevel(1);
               }
            }
         }
      } else if (this.isEnabled()) {
         // Enabled: states 0 to 3 become the level directly, and any other state gives level 0.
         int currentState = this.state;
         drawable = this.icon;
         if (currentState != 0 && currentState != 1 && currentState != 2 && currentState != 3) {
            if (drawable != null) {
               drawable.setLevel(0);
            }
         } else {
            if (drawable != null) {
               drawable.setLevel(currentState);
            }
         }
      } else {
         drawable = this.icon;
         if (drawable != null) {
            // Disabled: states 1, 2 and 6 keep their number, 5 becomes 0 and every other state
            // becomes 3; for example a disabled button in state 0 shows level 3.
            int level = this.state;
            if (level != 1 && level != 2) {
               if (level == 5) {
                  level = 0;
               } else if (level != 6) {
                  level = 3;
               }
            }

            drawable.setLevel(level);
         }
      }

      // Level 3 is the locked state, drawn with its own tint.
      drawable = this.icon;
      if (drawable != null && drawable.getLevel() == 3) {
         drawable.setTint(androidx.core.content.ContextCompat.getColor(this.getContext(), R.color.lockedIconColor));
      } else {
         if (drawable != null) {
            drawable.setTintList(null);
         }
      }

   }

   /**
    * Draws a layout with its origin at (x, y); restoring in finally leaves the canvas unchanged
    * even if drawing throws.
    */
   public final void drawLayout(StaticLayout layout, Canvas canvas, float x, float y) {
      int saveCount = canvas.save();
      canvas.translate(x, y);

      try {
         layout.draw(canvas);
      } finally {
         canvas.restoreToCount(saveCount);
      }

   }

   /**
    * Places the icon at the position cached by onSizeChanged and updateTextPositions, with the
    * shared bounds as its size.
    */
   public final void drawIcon(Canvas canvas) {
      Drawable drawable = this.icon;
      if (drawable != null) {
         drawable.setState(this.getDrawableState());
      }

      int[] bounds;
      // In multiline mode the icon moves down by lineGap, matching the offset drawText applies to
      // the second line.
      if (this.multiline) {
         drawable = this.icon;
         if (drawable != null) {
            bounds = this.iconBounds;
            int width = bounds != null ? bounds[0] : 0;
            int height = bounds != null ? bounds[1] : 0;
            drawable.setBounds(this.iconLeft, this.iconTop + this.lineGap, this.iconLeft + width, this.iconTop + height + this.lineGap);
         }
      } else {
         drawable = this.icon;
         if (drawable != null) {
            bounds = this.iconBounds;
            int width = bounds != null ? bounds[0] : 0;
            int height = bounds != null ? bounds[1] : 0;
            drawable.setBounds(this.iconLeft, this.iconTop, this.iconLeft + width, this.iconTop + height);
         }
      }

      drawable = this.icon;
      if (drawable != null) {
         drawable.draw(canvas);
      }

   }

   /**
    * Draws the read-only title starting at the shared textOffsetX, after the read-only icon when
    * one is set.
    */
   public final void drawIconWithText(Canvas canvas) {
      if (!(this.topText == null || this.topText.length() == 0)) {
         OddsButton.ButtonStyle style = sharedStyle;
         String text = this.topText != null ? this.topText : "";
         if (this.readOnlyIcon != null) {
            int textX = style != null ? (int)style.getTextOffsetX() : 0;
            // The icon's bottom edge is placed at the baseline plus descent, so it ends at the
            // bottom of the title text.
            float baseline = this.iconTextY + this.topPaint.descent();
            Drawable drawable = this.readOnlyIcon;
            int iconTop = (int)(baseline - (float)(drawable != null ? drawable.getIntrinsicHeight() : 0));
            drawable = this.readOnlyIcon;
            if (drawable != null) {
               int iconRight = drawable.getIntrinsicWidth() + textX;
               int iconBottom = drawable.getIntrinsicHeight() + iconTop;
               drawable.setBounds(textX, iconTop, iconRight, iconBottom);
            }

            drawable = this.readOnlyIcon;
            if (drawable != null) {
               drawable.draw(canvas);
            }

            float offsetX = style != null ? style.getTextOffsetX() : 0.0F;
            drawable = this.readOnlyIcon;
            int iconWidth = drawable != null ? drawable.getIntrinsicWidth() : 0;
            // The text starts right after the icon's intrinsic width.
            canvas.drawText(text, offsetX + (float)iconWidth, this.iconTextY, this.topPaint);
         } else {
            canvas.drawText(text, style != null ? style.getTextOffsetX() : 0.0F, this.iconTextY, this.topPaint);
         }
      }

   }

   /**
    * Draws the title, either wrapped or as one line, then the second line, then the side values on
    * the same baseline as the second line.
    */
   public final void drawText(Canvas canvas) {
      // lineGap is added only in multiline mode, so the second line clears the wrapped title.
      float secondOffset = this.multiline ? (float)this.lineGap : (float)0;
      float secondLineText = this.secondLineY + secondOffset;
      if (!(this.topText == null || this.topText.length() == 0)) {
         if (this.multiline) {
            StaticLayout staticLayout = this.layout;
            if (staticLayout != null) {
               this.drawLayout(staticLayout, canvas, this.centerX, (float)this.getPaddingTop() + (float)this.lineGap);
            }

            // Feeds the wrapped layout's height back as the minimum height, so the view can grow
            // to fit the wrapped title.
            this.setMinimumHeight(this.measureHeight());
         } else {
            String text = this.topText;
            if (text == null) {
               text = "";
            }

            canvas.drawText(text, this.centerX, this.firstLineY, this.topPaint);
         }
      }

      if (!(this.bottomText == null || this.bottomText.length() == 0)) {
         String text = this.bottomText;
         if (text == null) {
            text = "";
         }

         canvas.drawText(text, this.centerX, secondLineText, this.bottomPaint);
      }

      if (!(this.rightText == null || this.rightText.length() == 0)) {
         // With no left value the right value is drawn alone with the left paint, which bindDual
         // centered for this case.
         if (this.leftText == null || this.leftText.length() == 0) {
            String text = this.rightText;
            if (text == null) {
               text = "";
            }

            canvas.drawText(text, this.centerX, secondLineText, this.leftPaint);
         } else {
            String text = this.leftText;
            if (text == null) {
               text = "";
            }

            // The left value is right-aligned and the right value left-aligned around the icon.
            canvas.drawText(text, this.leftTextX, secondLineText, this.rightPaint);
            text = this.rightText;
            if (text == null) {
               text = "";
            }

            canvas.drawText(text, this.rightTextX, secondLineText, this.leftPaint);
         }
      }

   }

   /**
    * The icon is drawn only when its shared width is positive; state 5 with a read-only icon uses
    * the read-only layout instead of the regular texts.
    */
   @Override
   public void onDraw(Canvas canvas) {
      if (this.icon != null) {
         int[] bounds = this.iconBounds;
         if ((bounds != null ? bounds[0] : 0) > 0) {
            this.drawIcon(canvas);
         }
      }

      if (this.state == 5 && this.readOnlyIcon != null) {
         this.drawIconWithText(canvas);
      } else {
         this.drawText(canvas);
      }

   }

   /**
    * Rebuilds the wrapped title when it does not fit, then centers the title and second line
    * vertically and caches baselines and the icon's top before updating horizontal positions.
    */
   @Override
   public void onSizeChanged(int w, int h, int oldw, int oldh) {
      super.onSizeChanged(w, h, oldw, oldh);
      String text = this.topText;
      if (text != null) {
         // A title wider than the whole view switches to the wrapped layout.
         this.multiline = this.topPaint.measureText(text) > (float)this.getWidth();
         if (this.multiline) {
            // The layout width is the view width minus horizontalPadding on both sides, clamped at
            // 0.
            int layoutWidth = kotlin.ranges.RangesKt.coerceAtLeast(this.getWidth() - this.horizontalPadding * 2, 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
               this.layout = StaticLayout.Builder.obtain(text, 0, text.length(), this.topPaint, layoutWidth).build();
            } else {
               this.layout = new StaticLayout(text, this.topPaint, layoutWidth, Layout.Alignment.ALIGN_CENTER, 0.0F, 0.0F, false);
            }
         } else {
            this.layout = null;
         }
      }

      int bottomTextHeight;
      if ((this.bottomText == null || this.bottomText.length() == 0) && this.readOnlyIcon != null) {
         bottomTextHeight = 0;
      } else {
         bottomTextHeight = (int)(this.bottomDescent - this.bottomAscent);
      }

      int topTextHeight = 0;
      if (this.multiline) {
         StaticLayout staticLayout = this.layout;
         if (staticLayout != null) {
            topTextHeight = staticLayout.getHeight();
         }
      } else {
         topTextHeight = (int)(this.topDescent - this.topAscent);
      }

      float textHeights;
      if (this.multiline) {
         textHeights = (float)(bottomTextHeight + topTextHeight) + this.baseSpacing + this.bottomAscent;
      } else {
         textHeights = (float)bottomTextHeight - this.topAscent + this.baseSpacing;
      }

      this.centerX = (float)(w >> 1);
      this.centerY = (float)(h >> 1);
      this.centerTextY = this.centerY - (this.leftPaint.descent() + this.leftPaint.ascent()) / (float)2;
      float height = (float)h;
      this.firstLineY = (height - textHeights) * 0.5F - this.topAscent;
      if (this.multiline) {
         this.secondLineY = this.firstLineY + (float)topTextHeight + this.baseSpacing + this.bottomAscent;
      } else {
         this.secondLineY = this.firstLineY + this.topDescent + this.baseSpacing - this.bottomAscent;
      }

      this.iconTop = (int)(this.secondLineY + this.bottomAscent);
      // Baseline for the read-only title, from the paints' current metrics.
      this.iconTextY = (height - this.topPaint.ascent() + this.bottomPaint.descent()) * 0.5F;
      this.updateTextPositions();
   }

   /**
    * States 1, 2 and 5 add one state at the front of the list; state 6 drops any hotpick or
    * selection entries and keeps only supporting; other states add nothing.
    */
   @Override
   public int[] onCreateDrawableState(int extraSpace) {
      ArrayList<Integer> states = new ArrayList<>();
      if (this.alternativeSelected) {
         states.add(R.attr.alternative_selected_color);
      }

      if (this.hotpick) {
         states.add(R.attr.hotpick);
      }

      switch (this.state) {
         case 1:
            states.add(0, R.attr.state_increased);
            break;
         case 2:
            states.add(0, R.attr.state_decreased);
            break;
         case 5:
            states.add(0, R.attr.readonly);
            break;
         case 6:
            states.clear();
            states.add(R.attr.supporting);
      }

      // The extra space grows by the number of added states so mergeDrawableStates has room for
      // them.
      int[] drawableState = super.onCreateDrawableState(extraSpace + states.size());
      if (!states.isEmpty()) {
         drawableState = View.mergeDrawableStates(drawableState, CollectionsKt.toIntArray(states));
      }

      return drawableState;
   }

   /**
    * A negative topColor, or no shared state colors, stores 0, which makes updateColors fall back
    * to the resolved bottom color; the new color is applied and drawn at once.
    */
   public final void updateStateColor(int topColor, int bottomColor) {
      OddsButton.ButtonStyle style = sharedStyle;
      int[] stateColors = null;
      if (style != null) {
         stateColors = style.getStateColors();
      }

      this.stateColor = topColor >= 0 && stateColors != null ? ColorUtils.Companion.interpolateColor(topColor, bottomColor, stateColors) : 0;
      this.updateColors();
      this.invalidate();
   }

   /**
    * Applies the text style before storing the state, then refreshes the drawable state so colors
    * and icon level follow.
    */
   public final void setState(int state) {
      if (this.state != state) {
         this.applyStyleForState(state);
         this.state = state;
         this.refreshDrawableState();
      }

   }

   /**
    * Sets the state, and for states 1 and 2 starts the pulse; delayMillis is only compared with
    * 4000, and at 4000 or more the state goes straight back to 0 when enabled or 6 when disabled.
    */
   public final void setStateWithDelay(int state, long delayMillis) {
      if (this.state != state) {
         this.setState(state);
         this.applyStyleForState(state);
         this.refreshDrawableState();
         if (state == 1 || state == 2) {
            PulseAnimation animation = this.pulseAnimation;
            if (animation != null) {
               // Cancel and reset let a pulse already running restart from the beginning.
               animation.cancel();
               animation.reset();
               if (delayMillis < 4000L) {
                  animation.setStartTime(0L);
                  this.startAnimation(animation);
               } else {
                  this.setState(!this.isEnabled() ? 6 : 0);
               }
            } else {
               this.setState(!this.isEnabled() ? 6 : 0);
            }
         } else if (state != 6) {
            this.setState(0);
         } else {
            this.setState(6);
         }

      }
   }

   @Override
   public void onAnimationStart(Animation animation) {
   }

   /**
    * When the pulse finishes, the state returns to 0 if enabled or 6 if disabled.
    */
   @Override
   public void onAnimationEnd(Animation animation) {
      if (this.isEnabled()) {
         this.setState(0);
      } else {
         this.setState(6);
      }

   }

   @Override
   public void onAnimationRepeat(Animation animation) {
   }

   public static final class Companion {
      public Companion() {
      }
   }

   /**
    * Blinks the icon's alpha and redraws its view on each frame; with a null icon the animation
    * runs but changes nothing.
    */
   public static final class PulseAnimation extends Animation {
      public static final OddsButton.PulseAnimation.Companion Companion = new OddsButton.PulseAnimation.Companion();
      public final Drawable icon;
      public final View view;

      public PulseAnimation(Drawable icon, View view, Animation.AnimationListener listener) {
         super();
         this.icon = icon;
         this.view = view;
         this.setDuration(800L);
         this.setAnimationListener(listener);
         // Five repeats after the first run give six runs of 800 ms, 4.8 seconds in all.
         this.setRepeatCount(5);
         this.setInterpolator(new BlinkInterpolator());
      }

      @Override
      public void applyTransformation(float interpolatedTime, Transformation t) {
         Drawable drawable = this.icon;
         if (drawable != null) {
            drawable.setAlpha((int)((float)255 * interpolatedTime));
            this.view.invalidate();
         }

      }

      public static final class Companion {
         public Companion() {
         }
      }
   }

   /**
    * Values shared by every button: sizes, gaps and the icon are read once from the first button's
    * attributes, colors and state colors are replaced on each construction, and the metrics and
    * iconBounds are filled by the first button's constructor.
    */
   public static final class ButtonStyle {
      public float titleTextSize;
      public float subtitleTextSize;
      public float readOnlyTextSize;
      public int spacing;
      public float textOffsetX;
      public int trailingGap;
      public int iconMargin;
      public int iconSpacing;
      public int lineSpacing;
      public float bottomAscentValue;
      public float bottomDescentValue;
      public float topAscentValue;
      public float topDescentValue;
      public ColorStateList backgroundColor;
      public ColorStateList strokeColor;
      public ColorStateList rippleColor;
      public int[] stateColors;
      public Drawable iconDrawable;
      public int iconTextGap;
      public int[] iconBounds;

      public final float getTitleTextSize() {
         return this.titleTextSize;
      }

      public final void setTitleTextSize(float value) {
         this.titleTextSize = value;
      }

      public final float getSubtitleTextSize() {
         return this.subtitleTextSize;
      }

      public final void setSubtitleTextSize(float value) {
         this.subtitleTextSize = value;
      }

      public final float getReadOnlyTextSize() {
         return this.readOnlyTextSize;
      }

      public final void setReadOnlyTextSize(float value) {
         this.readOnlyTextSize = value;
      }

      public final int getSpacing() {
         return this.spacing;
      }

      public final void setSpacing(int value) {
         this.spacing = value;
      }

      public final float getTextOffsetX() {
         return this.textOffsetX;
      }

      public final void setTextOffsetX(float value) {
         this.textOffsetX = value;
      }

      public final int getTrailingGap() {
         return this.trailingGap;
      }

      public final void setTrailingGap(int value) {
         this.trailingGap = value;
      }

      public final int getIconMargin() {
         return this.iconMargin;
      }

      public final void setIconMargin(int value) {
         this.iconMargin = value;
      }

      public final int getIconSpacing() {
         return this.iconSpacing;
      }

      public final void setIconSpacing(int value) {
         this.iconSpacing = value;
      }

      public final int getLineSpacing() {
         return this.lineSpacing;
      }

      public final void setLineSpacing(int value) {
         this.lineSpacing = value;
      }

      public final float getTopAscentValue() {
         return this.topAscentValue;
      }

      public final void setTopAscentValue(float value) {
         this.topAscentValue = value;
      }

      public final float getTopDescentValue() {
         return this.topDescentValue;
      }

      public final void setTopDescentValue(float value) {
         this.topDescentValue = value;
      }

      public final float getBottomAscentValue() {
         return this.bottomAscentValue;
      }

      public final void setBottomAscentValue(float value) {
         this.bottomAscentValue = value;
      }

      public final float getBottomDescentValue() {
         return this.bottomDescentValue;
      }

      public final void setBottomDescentValue(float value) {
         this.bottomDescentValue = value;
      }

      public final ColorStateList getBackgroundColor() {
         return this.backgroundColor;
      }

      public final void setBackgroundColor(ColorStateList value) {
         this.backgroundColor = value;
      }

      public final ColorStateList getStrokeColor() {
         return this.strokeColor;
      }

      public final void setStrokeColor(ColorStateList value) {
         this.strokeColor = value;
      }

      public final ColorStateList getRippleColor() {
         return this.rippleColor;
      }

      public final void setRippleColor(ColorStateList value) {
         this.rippleColor = value;
      }

      public final int[] getStateColors() {
         return this.stateColors;
      }

      public final void setStateColors(int[] value) {
         this.stateColors = value;
      }

      public final Drawable getIconDrawable() {
         return this.iconDrawable;
      }

      public final void setIconDrawable(Drawable value) {
         this.iconDrawable = value;
      }

      public final int getIconTextGap() {
         return this.iconTextGap;
      }

      public final void setIconTextGap(int value) {
         this.iconTextGap = value;
      }

      public final int[] getIconBounds() {
         return this.iconBounds;
      }

      public final void setIconBounds(int[] value) {
         this.iconBounds = value;
      }
   }
}
