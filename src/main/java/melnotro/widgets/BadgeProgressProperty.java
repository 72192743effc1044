/*
 * Animation property that passes each animated value to the button's scale and asks that button to
 * redraw on the next animation frame. get always reports 0, and set uses the button given at
 * construction, not its target argument.
 */
package melnotro.widgets;

import android.util.Property;

import cz.pelvalin.fortuna.widgets.FloatingBadgeButton;

public final class BadgeProgressProperty extends Property<FloatingBadgeButton, Float> {
    public final FloatingBadgeButton button;

    public BadgeProgressProperty(FloatingBadgeButton button, Class valueType) {
        super(valueType, "animation");
        this.button = button;
    }

    @Override
    public Float get(FloatingBadgeButton obj) {
        return Float.valueOf(0.0f);
    }

    @Override
    public void set(FloatingBadgeButton obj, Float value) {
        FloatingBadgeButton floatingBadgeButton = this.button;
        FloatingBadgeButton.setScale(floatingBadgeButton, value);
        this.button.postInvalidateOnAnimation();
    }
}
