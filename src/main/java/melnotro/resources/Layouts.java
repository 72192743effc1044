package melnotro.resources;

/**
 * Layout of the age gate screen.
 */
public abstract class Layouts {
    public static final int resourceId = R.layout.fragment_age_gating;
}
