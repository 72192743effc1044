/*
 * Declares a single-method contract that turns a double into text.
 */
package app.sport.theme;

public interface DoubleFormatter {
    String format(double value);
}
