/*
 * Extracts a stream launch code from a Perform response. It looks through the available media
 * formats for the first one whose id equals either of two fixed values, takes that format's stream
 * and returns its launch code with every newline removed. Any missing link in that chain yields
 * null.
 */
package melnotro.parsers;

import cz.pelvalin.fortuna.model.live.stream.response.perform.AvailableMediaFormats;
import cz.pelvalin.fortuna.model.live.stream.response.perform.MediaFormat;
import cz.pelvalin.fortuna.model.live.stream.response.perform.PerformResponse;
import cz.pelvalin.fortuna.model.live.stream.response.perform.Stream;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.List;

public final class PerformStreamUrlExtractor {
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    public final String extractStreamLaunchCode(PerformResponse response) {
        String streamLaunchCode = null;
        AvailableMediaFormats availableMedias = response.getAvailableMediaFormats();
        List<MediaFormat> formats = availableMedias != null ? availableMedias.getMediaFormat() : null;
        if (formats != null) {
            MediaFormat format = null;
            // The first match in list order wins, whichever of the two ids it has.
            for (MediaFormat candidate : formats) {
                if (Intrinsics.areEqual(candidate.getId(), "1016") || Intrinsics.areEqual(candidate.getId(), "272")) {
                    format = candidate;
                    break;
                }
            }
            Stream stream = format != null ? format.getStream() : null;
            if (stream != null) {
                String str = stream.getStreamLaunchCode();
                if (str != null) {
                    // Removes every "\n", so "ab\ncd\n" becomes "abcd"; a "\r" would remain.
                    streamLaunchCode = StringsKt.replace(str, "\n", "", false);
                }
                return streamLaunchCode;
            }
        }
        // Reached when there is no format list, no id matches, or the matched format has no
        // stream.
        return null;
    }
}
