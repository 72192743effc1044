/*
 * Match tracker providers; BETRADAR is the only constant.
 */
package cz.pelvalin.fortuna.model.live.sport;

public enum TrackerType {

    BETRADAR;

}
