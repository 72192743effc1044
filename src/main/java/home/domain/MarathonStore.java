/*
 * Holds one current marathon in memory. It starts as null, and each set replaces the previous
 * value.
 */
package home.domain;

import fortuna.feature.home.model.Marathon;

public final class MarathonStore {
    public Marathon marathon;


    public final Marathon getMarathon() {
        return this.marathon;
    }

    public final void setMarathon(Marathon marathon) {
        this.marathon = marathon;
    }
}
