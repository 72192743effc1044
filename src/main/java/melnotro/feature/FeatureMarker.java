/*
 * Paged repository interface fixed to JalvedorRequestOptions, adding no members.
 */
package melnotro.feature;

import fortuna.feature.evlaFen.model.JalvedorRequestOptions;
import melnotro.paging.PagedRepository;

public interface FeatureMarker extends PagedRepository<JalvedorRequestOptions> {
}
