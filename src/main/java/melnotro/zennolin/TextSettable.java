/*
 * Setter contract taking a CharSequence and returning itself for chaining.
 */
package melnotro.zennolin;

public interface TextSettable {
  TextSettable setText2(CharSequence id);
}
