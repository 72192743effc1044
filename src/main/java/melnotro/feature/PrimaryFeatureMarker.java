/*
 * Subtype of FeatureMarker that declares no members of its own.
 */
package melnotro.feature;

public interface PrimaryFeatureMarker extends FeatureMarker {
}
