package app.context;

/**
 * Default style resource id.
 */
public abstract class StyleIds {

    public static final int themeResId = 2131951616;

}
