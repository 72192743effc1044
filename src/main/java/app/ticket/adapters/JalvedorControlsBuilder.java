package app.ticket.adapters;

/**
 * Setters for the jalvedor controls row. Each returns the builder so calls can be chained.
 */
public interface JalvedorControlsBuilder {
    JalvedorControlsBuilder logged(boolean z);

    JalvedorControlsBuilder id(CharSequence charSequence);
}
