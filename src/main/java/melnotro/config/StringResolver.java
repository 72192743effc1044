/*
 * Single-method contract resolving a string key to a value, with a caller-supplied default.
 */
package melnotro.config;

public interface StringResolver {
    String resolve(String key, String defaultValue);
}
