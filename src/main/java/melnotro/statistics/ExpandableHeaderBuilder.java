/*
 * Setters returning the builder for chaining: an id given as text and an ExpandableHeader.
 */
package melnotro.statistics;

import cz.pelvalin.fortuna.model.statistics.view.ExpandableHeader;

public interface ExpandableHeaderBuilder {
  ExpandableHeaderBuilder setId(CharSequence title);

  ExpandableHeaderBuilder setHeader(ExpandableHeader header);
}
