/*
 * Declares a function that maps two strings to a boxed Integer rather than an int.
 */
package melnotro.lookup;

public interface TwoStringIntegerFunction {
    Integer compute(String first, String second);
}
