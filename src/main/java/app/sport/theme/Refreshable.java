/*
 * Declares a single-method contract for asking an object to refresh.
 */
package app.sport.theme;

public interface Refreshable {
    void refresh();
}
