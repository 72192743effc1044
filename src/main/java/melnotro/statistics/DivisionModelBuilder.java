package melnotro.statistics;

/**
 * Fluent setters for a division model: a text key and a division name.
 */
public interface DivisionModelBuilder {
  DivisionModelBuilder setTitle(CharSequence key);

  DivisionModelBuilder setDivision(String division);
}
