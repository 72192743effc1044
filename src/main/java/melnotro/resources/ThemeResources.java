/*
 * Holds a single compile-time int constant, themeId, for use as a theme resource id.
 */
package melnotro.resources;

public abstract class ThemeResources {
    public static final int themeId = 2132083017;
}
