package melnotro.wu;

/**
 * Analytics of the home page: a shortcut clicked.
 */
public interface HomeInteractionAnalytics {
    void onShortcutClick(String url, String label);
}
