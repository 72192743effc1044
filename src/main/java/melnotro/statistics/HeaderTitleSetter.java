/*
 * Declares a chaining setter that takes a title and returns a setter for further calls.
 */
package melnotro.statistics;

public interface HeaderTitleSetter {
    HeaderTitleSetter setTitle(CharSequence charSequence);
}
