package melnotro.pages;

/**
 * Tracks the pages (screens) the user opens; Koin hands out the app's Analytics object under this type.
 */
public interface PageTracker {
}
