/*
 * Single-method contract returning a string for a key, with a caller-supplied default.
 */
package melnotro.config;

public interface StringProvider {
    String getString(String key, String defaultValue);
}
