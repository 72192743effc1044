package app.context;

/**
 * Default string resource ids.
 */
public abstract class TextIds {

    public static final int firstTextResId = 2132017452;
    public static final int secondTextResId = 2132017453;

}
