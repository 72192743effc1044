/*
 * Declares one boolean query, isEnabled, for implementers to answer.
 */
package melnotro.callbacks;

public interface Checkable {
    boolean isEnabled();
}
