/*
 * Builds a display title for an upcoming event from its two participant names, joining them with "
 * × " when both are present.
 */
package app.viewmodel;

import cz.pelvalin.fortuna.model.homepage.UpcomingEvent;

public abstract class EventTitleUtils {
    public static final String getEventTitle(UpcomingEvent upcomingEvent) {
        return buildEventTitle(upcomingEvent);
    }

    public static final String buildEventTitle(UpcomingEvent upcomingEvent) {
        CharSequence charSequence = upcomingEvent.getParticipantH1();
        String string2 = "";
        // A null or empty participantH1 yields participantA1 alone, or "" when that is null. An
        // empty participantA1 is returned as it is.
        if (charSequence == null || charSequence.length() == 0) {
            String participantA1 = upcomingEvent.getParticipantA1();
            return participantA1 != null ? participantA1 : string2;
        }
        charSequence = upcomingEvent.getParticipantA1();
        // participantH1 is non-empty at this point. Example: "Alpha" with "" gives "Alpha", and
        // "Alpha" with "Beta" gives "Alpha × Beta".
        if (charSequence == null || charSequence.length() == 0) {
            String participantH1 = upcomingEvent.getParticipantH1();
            if (participantH1 != null) {
                string2 = participantH1;
            }
            return string2;
        }
        return upcomingEvent.getParticipantH1() + " × " + upcomingEvent.getParticipantA1();
    }
}
