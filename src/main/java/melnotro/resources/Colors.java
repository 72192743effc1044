package melnotro.resources;

/**
 * Colour resource the age gate's input labels use.
 */
public abstract class Colors {
    public static final int resourceId = R.color.textColor;
}
