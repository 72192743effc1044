/*
 * Interface exposing an integer position and a floating-point scale, and nothing else.
 */
package melnotro.tabs;

public interface LayoutMetrics {
    int getPosition();

    float getScale();
}
