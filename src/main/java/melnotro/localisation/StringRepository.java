package melnotro.localisation;

/**
 * Lookups use raw string keys; LocalisationManager passes StringKey identifiers here.
 */
public interface StringRepository {
    /**
     * @param key for searched string
     * @return string
     */
    String get(String key);

    String getQuantity(String key, int quantity);

    String format(String key, Object... arguments);

    String formatQuantity(String key, int quantity, Object... arguments);
}
