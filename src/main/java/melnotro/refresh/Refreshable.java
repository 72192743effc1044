/*
 * Single no-argument refresh hook that implementers define.
 */
package melnotro.refresh;

public interface Refreshable {
    void refresh();
}
