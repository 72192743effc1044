package melnotro.wu;

/**
 * Analytics of the home page: a shortcut shown.
 */
public interface HomeAnalytics {
    void onShortcutImpression(String url, String label);
}
