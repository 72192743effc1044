package melnotro.statistics;

/**
 * Fluent setters for a switch model: selected state, text key and label.
 */
public interface SwitchModelBuilder {
  SwitchModelBuilder checked(boolean checked);

  SwitchModelBuilder setTitle(CharSequence key);

  SwitchModelBuilder setLabel(String label);
}
