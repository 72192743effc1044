/*
 * Single no-argument boolean test whose evaluation is left to implementations.
 */
package melnotro.jalvedor.settings;

public interface Predicate {
   boolean invoke();
}
