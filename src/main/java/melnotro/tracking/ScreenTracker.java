package melnotro.tracking;

/**
 * Tracks the screens the user views; Koin hands out the app's Analytics object under this type.
 */
public interface ScreenTracker {
}
