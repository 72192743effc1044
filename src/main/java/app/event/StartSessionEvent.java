/*
 * A SessionEvent that reports the type "startSession" and keeps no extra state.
 */
package app.event;

import melnotro.ol.SessionEvent;

public class StartSessionEvent
extends SessionEvent {
    @Override
    public String getType() {
        return "startSession";
    }
}
