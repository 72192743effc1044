/*
 * Supplies a value on demand through a single untyped get call.
 */
package melnotro.future;

public interface Provider {
    Object get();
}
