package melnotro.tracking;

/**
 * Tracks the events of the app; Koin hands out the app's Analytics object under this type.
 */
public interface EventTracker {
}
