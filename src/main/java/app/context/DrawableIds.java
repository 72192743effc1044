package app.context;

/**
 * Default drawable resource id.
 */
public abstract class DrawableIds {

    public static final int iconResId = 2131232068;

}
