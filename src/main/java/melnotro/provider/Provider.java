/*
 * Single-method interface whose get returns an untyped Object.
 */
package melnotro.provider;

public interface Provider {
    Object get();
}
