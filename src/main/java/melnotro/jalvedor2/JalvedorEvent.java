package melnotro.jalvedor2;

/**
 * Marker interface with no members for jalvedor events.
 */
public interface JalvedorEvent {
}
