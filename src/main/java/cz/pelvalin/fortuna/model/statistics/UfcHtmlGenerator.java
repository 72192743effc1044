/*
 * Builds HTML pages that load the front-row-seat script from unpkg and start its UFC event centre
 * inside one div, then returns each page Base64-encoded. Three public builders cover a live fight,
 * a prematch fight and a prematch full event. Each fills the same eventCentre call with operator,
 * sport, module, event id, language and theme, and passes caller strings through escapeJs before
 * inserting them. The live page also turns video playback on when an auth token is given, answers
 * the script's playback auth requests with that token and a timestamp, and posts context updates
 * to a webkit message handler. Each page goes to the debug log before it is encoded, and no state
 * is kept between calls.
 */
package cz.pelvalin.fortuna.model.statistics;

import android.util.Base64;

import fortuna.core.log.FortunaLogger;

import melnotro.logging.Logger2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

public final class UfcHtmlGenerator implements KoinComponent {
    public static final int $stable = 0;
    /**
     * constructor_impl returns its argument unchanged, so this is the plain int 340, written into
     * the live page's div style as "height:340px".
     */
    public static final int UFC_TRACKER_HEIGHT = Pixel.constructor_impl(340);
    public static final String VERSION = "5.x";
    public static final String DARK_THEME = "dark";
    public static final String FIGHT_CONTEXT_VIEW = "Fight";
    public static final String FIGHT_MODULE = "fight";
    public static final String FULL_MODULE = "full";
    public static final String LIGHT_THEME = "light";
    /**
     * initialContextFor returns this same empty text when fightId is null.
     */
    public static final String NO_INITIAL_CONTEXT = "";
    public static final String OPERATOR = "fortuna";
    public static final String TARGET_DIV_ID = "img-arena-event-centre";
    public static final String UFC = "ufc";
    public static final Companion Companion = new Companion(null);

    // Boxed form of a pixel value; the static *_impl methods work on the raw int.
    public static final class Pixel {
        /**
         * Equality, hashing and text form all go through the static *_impl methods, so a boxed
         * Pixel and a raw int follow the same rules.
         */
        private final int value;

        private Pixel(int value) {
            this.value = value;
        }

        public static final Pixel box_impl(int value) {
            return new Pixel(value);
        }

        public static int constructor_impl(int value) {
            return value;
        }

        public boolean equals(Object obj) {
            return equals_impl(this.value, obj);
        }

        public int hashCode() {
            return hashCode_impl(this.value);
        }

        public String toString() {
            return toString_impl(this.value);
        }

        public final int getValue() {
            return this.value;
        }

        public final int unbox_impl() {
            return this.value;
        }

        public static boolean equals_impl(int value, Object obj) {
            // A Pixel equals only another Pixel holding the same int; a bare Integer 340 is not
            // equal to Pixel(340).
            return (obj instanceof Pixel) && value == ((Pixel) obj).unbox_impl();
        }

        public static final boolean equals_impl0(int first, int second) {
            return first == second;
        }

        public static int hashCode_impl(int value) {
            return value;
        }

        public static String toString_impl(int value) {
            return "Pixel(value=" + value + ")";
        }
    }

    public enum Theme {
        DARK,
        LIGHT;

        private static final EnumEntries<Theme> $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<Theme> getEntries() {
            return $ENTRIES;
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Exposes the live tracker height to other code as an int and returns the same value as
         * the static field.
         */
        public final int getUFC_TRACKER_HEIGHT_jkE7umA$app_storePlRelease() {
            return UfcHtmlGenerator.UFC_TRACKER_HEIGHT;
        }

        private Companion() {
        }
    }

    /**
     * For fightId "123" this returns an initialContext block with view "Fight" and fightId "123",
     * which is inserted just before the version line of the eventCentre call. With a null fightId
     * nothing is inserted, so the tracker opens without an initial context.
     */
    private final String initialContextFor(String fightId) {
        if (fightId != null) {
            return StringsKt.trimIndent("\n        initialContext: {\n          view: \"Fight\",\n          fightId: \"" + escapeJs(fightId) + "\",\n        },\n        ");
        }
        return "";
    }

    /**
     * Only null counts as missing, so an empty token still turns video playback on in the live
     * page.
     */
    private final boolean isUfcStreamAvailable(String authToken) {
        return authToken != null;
    }

    // Escapes a value placed inside a double-quoted JavaScript string of the generated page.
    private static String escapeJs(String value) {
        // Null comes back as null, not as an empty string.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first, so the backslashes added by the later replacements are
        // not doubled again: a"b becomes a\"b, not a\\"b. Replacing '<' with \x3c keeps a value
        // holding "</script>" from ending the inline script block.
        return value.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r").replace("<", "\\x3c");
    }

    private final String toBase64(String text) {
        // The text is encoded as UTF-8 before Base64, so non-ASCII letters in the page keep their
        // bytes, and decoding with a different charset would garble them.
        byte[] bytes = text.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        // With NO_PADDING there is no trailing '=' ("ab" gives "YWI", not "YWI="),
        // but long output is still split into lines.
        String encoded = Base64.encodeToString(bytes, Base64.NO_PADDING);
        Intrinsics.checkNotNullExpressionValue(encoded, "encodeToString(...)");
        return encoded;
    }

    /**
     * Uses Koin's default implementation to reach the global Koin instance.
     */
    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    /**
     * Only trackerLanguageCode and theme are null-checked. Here eventId, fightId, authToken and
     * timestamp may be null, and a null fightId leaves out the initial context.
     */
    public final String getLiveMatch(String trackerLanguageCode, String eventId, String fightId, String authToken, String timestamp, Theme theme) {
        Intrinsics.checkNotNullParameter(trackerLanguageCode, "trackerLanguageCode");
        Intrinsics.checkNotNullParameter(theme, "theme");
        // The div has the fixed height UFC_TRACKER_HEIGHT. videoPlaybackEnabled prints as true or
        // false depending on whether authToken is null. Theme DARK maps to "dark" and anything
        // else to "light". The auth response sends the token and timestamp escaped, together with
        // a fixed operatorId.
        String html = StringsKt.trimIndent("\n        <!DOCTYPE html>\n        <html style=\"padding: 0px; margin: 0px;\">\n          <head>\n            <style>iframe { border: none; }</style>\n          </head>\n          <body style=\"padding: 0px; margin: 0px;\">\n            <div id=\"img-arena-event-centre\" style=\"height:" + UFC_TRACKER_HEIGHT + "px;width:100%;\"></div>\n            <script src=\"https://unpkg.com/@img-arena/front-row-seat@0.x/dist/index.umd.js\"></script>\n            <script>\n              const { MessageTopics } = frontRowSeat.eventCentreUtils;\n              const eventCentreInstance = frontRowSeat.eventCentre({\n                operator: \"fortuna\",\n                sport: \"ufc\",\n                targetModule: \"fight\",\n                eventId: \"" + escapeJs(eventId) + "\",\n                " + initialContextFor(fightId) + "\n                version: \"5.x\",\n                targetElementSelector: \"#img-arena-event-centre\",\n                language: \"" + escapeJs(trackerLanguageCode) + "\", \n                options: { \n                  videoPlaybackEnabled: " + isUfcStreamAvailable(authToken) + " \n                },\n                theme: \"" + (theme == Theme.DARK ? "dark" : "light") + "\"\n              });\n              \n              eventCentreInstance.on(MessageTopics.CONTEXT_UPDATE, function (msg) {\n                // send message to native controls\n                window.webkit.messageHandlers.contextUpdate.postMessage(msg);\n              });\n              \n              eventCentreInstance.on(\n                MessageTopics.VIDEO_PLAYBACK_AUTH_REQUEST, \n                async () => { \n                  eventCentreInstance.emit(\n                    MessageTopics.VIDEO_PLAYBACK_AUTH_RESPONSE,\n                    { \n                      operatorId: \"8\",\n                      auth:  \"" + escapeJs(authToken) + "\",\n                      timestamp: \"" + escapeJs(timestamp) + "\"\n                    }\n                  ) \n                }\n              ); \n            </script>\n          </body>\n        </html>\n        ");
        // The auth token is masked so it does not end up in the log.
        String loggedHtml = (authToken != null && !authToken.isEmpty()) ? html.replace(escapeJs(authToken), "***") : html;
        // The masked copy replaces the token's escaped form, because that form is what appears in
        // the page. A token that is null or empty leaves the logged text identical to the page.
        Logger2.DefaultImpls.debug(FortunaLogger.INSTANCE, "HTML generated for UFC live match statistics: \n\n " + loggedHtml, null, 2, null);
        // The returned Base64 text is encoded from the unmasked page, so it still carries the real
        // token.
        return toBase64(html);
    }

    /**
     * Unlike the live page, this one fills 100% of the available height, has no video options or
     * message listeners, and requires a non-null eventId.
     */
    public final String getPrematchMatch(String trackerLanguageCode, String eventId, String fightId, Theme theme) {
        Intrinsics.checkNotNullParameter(trackerLanguageCode, "trackerLanguageCode");
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        Intrinsics.checkNotNullParameter(theme, "theme");
        String html = StringsKt.trimIndent("\n        <!DOCTYPE html>\n        <html style=\"padding:0px;margin:0px;height:100%;\">\n          <head>\n            <style>iframe { border: none; }</style>\n          </head>\n          <body style=\"padding:0px;margin:0px;height:100%;\">\n            <div id=\"img-arena-event-centre\" style=\"padding:0px;margin:0px;width:100%;height:100%;\"></div>\n            <script src=\"https://unpkg.com/@img-arena/front-row-seat@0.x/dist/index.umd.js\"></script>\n            <script>\n              const { MessageTopics } = frontRowSeat.eventCentreUtils;\n              const eventCentreInstance = frontRowSeat.eventCentre({\n                operator: \"fortuna\",\n                sport: \"ufc\",\n                targetModule: \"fight\",\n                eventId: \"" + escapeJs(eventId) + "\",\n                " + initialContextFor(fightId) + "\n                version: \"5.x\",\n                targetElementSelector: \"#img-arena-event-centre\",\n                language: \"" + escapeJs(trackerLanguageCode) + "\",\n                theme: \"" + (theme == Theme.DARK ? "dark" : "light") + "\"\n              });\n            </script>\n          </body>\n        </html>\n        ");
        // No auth token goes into this page, so the whole HTML is logged without masking.
        Logger2.DefaultImpls.debug(FortunaLogger.INSTANCE, "HTML generated for UFC prematch match statistics: \n\n " + html, null, 2, null);
        return toBase64(html);
    }

    /**
     * Uses targetModule "full" instead of "fight" and never adds an initial context, so the
     * tracker shows the whole event rather than opening on one fight.
     */
    public final String getPrematchTournament(String trackerLanguageCode, String eventId, Theme theme) {
        Intrinsics.checkNotNullParameter(trackerLanguageCode, "trackerLanguageCode");
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        Intrinsics.checkNotNullParameter(theme, "theme");
        String html = StringsKt.trimIndent("\n        <!DOCTYPE html>\n        <html style=\"padding:0px;margin:0px;height:100%;\">\n          <head>\n            <style>iframe { border: none; }</style>\n          </head>\n          <body style=\"padding:0px;margin:0px;height:100%;\">\n            <div id=\"img-arena-event-centre\" style=\"padding:0px;margin:0px;width:100%;height:100%;\"></div>\n            <script src=\"https://unpkg.com/@img-arena/front-row-seat@0.x/dist/index.umd.js\"></script>\n            <script>\n              const { MessageTopics } = frontRowSeat.eventCentreUtils;\n              const eventCentreInstance = frontRowSeat.eventCentre({\n                operator: \"fortuna\",\n                sport: \"ufc\",\n                targetModule: \"full\",\n                eventId: \"" + escapeJs(eventId) + "\",\n                version: \"5.x\",\n                targetElementSelector: \"#img-arena-event-centre\",\n                language: \"" + escapeJs(trackerLanguageCode) + "\",\n                theme: \"" + (theme == Theme.DARK ? "dark" : "light") + "\"\n              });\n            </script>\n          </body>\n        </html>\n        ");
        // The whole page is logged without masking, since no token goes into it.
        Logger2.DefaultImpls.debug(FortunaLogger.INSTANCE, "HTML generated for UFC prematch tournament statistics: \n\n " + html, null, 2, null);
        return toBase64(html);
    }
}
