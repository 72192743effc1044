package melnotro.resources;

/**
 * Font resource ids of the bundled faces. The italic and medium faces have no file of their own
 * in res/font and use the plain Roboto file.
 */
public abstract class FontResources {
    public static final int regular = R.font.roboto_regular;
    public static final int italic = R.font.roboto;
    public static final int medium = R.font.roboto;
    public static final int bold = R.font.roboto_bold;
    public static final int boldItalic = R.font.roboto_bold;
}
