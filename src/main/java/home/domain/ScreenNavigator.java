/*
 * Callbacks for close, navigate and open events; the last two take a string.
 */
package home.domain;

public interface ScreenNavigator {
    void onClose();

    void onNavigate(String str);

    void onOpen(String str);
}
