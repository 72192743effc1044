/*
 * Single-method contract mapping a string key to a value, with a caller-supplied default.
 */
package melnotro.config;

public interface StringLookup {
    String lookup(String key, String defaultValue);
}
