package melnotro.image;

/**
 * Resolves an int index for the given string key.
 */
public interface KeyIndexResolver {
    /**
     * Maps key to an int index; implementations define the range.
     */
    int lookupIndex(String key);
}
