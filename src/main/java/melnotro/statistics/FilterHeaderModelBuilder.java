package melnotro.statistics;

import cz.pelvalin.fortuna.model.statistics.view.FilterHeader;

/**
 * Setters return the builder, so key and setHeader can be chained.
 */
public interface FilterHeaderModelBuilder {
    FilterHeaderModelBuilder key(CharSequence charSequence);

    FilterHeaderModelBuilder setHeader(FilterHeader filterHeader);
}
