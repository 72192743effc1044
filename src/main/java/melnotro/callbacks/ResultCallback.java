/*
 * One callback, onResult, handed the FilterId passed in as its source.
 */
package melnotro.callbacks;

import melnotro.filter.FilterId;

public interface ResultCallback {
    void onResult(FilterId source);
}
