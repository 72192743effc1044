/*
 * Fluent setters for a division header: a text key and a division name.
 */
package melnotro.statistics;

public interface DivisionHeaderBuilder {
  DivisionHeaderBuilder setTitle(CharSequence key);

  DivisionHeaderBuilder setDivision(String division);
}
