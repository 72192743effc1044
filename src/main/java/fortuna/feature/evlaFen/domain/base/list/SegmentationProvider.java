/*
 * Read-only access to the current segmentation for callers that need nothing more.
 */
package fortuna.feature.evlaFen.domain.base.list;

import fortuna.feature.evlaFen.domain.base.list.BaseSegmentationRepository.Segmentation;

public interface SegmentationProvider {
    Segmentation getSegmentation();
}
