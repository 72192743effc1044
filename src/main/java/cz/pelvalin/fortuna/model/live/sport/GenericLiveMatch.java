/*
 * Live match subtype that adds no fields and keeps all inherited LiveMatch behaviour.
 */
package cz.pelvalin.fortuna.model.live.sport;

public final class GenericLiveMatch extends LiveMatch {

    public static final int $stable = 0;

}
