/*
 * Models a STOMP frame and converts it to and from text. toString writes the command, one
 * key:value line per header, an empty line, the body and a NUL. parseAll splits a received text at
 * each NUL plus any newlines after it and passes each chunk to parse. parse skips leading empty
 * lines, reads the command and the headers up to the first empty line, and joins the rest as the
 * body. Chunks that yield no frame, such as a lone keep-alive newline, are left out of the result.
 */
package melnotro.stomp;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.WebSocket;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.text.Regex;

public final class StompFrame {
    public static final Companion Companion = new Companion(null);
    public final String command;
    public final Map<String, String> headers;
    public final String body;

    public StompFrame(String command, Map<String, String> headers, String body) {
        this.command = command;
        this.headers = headers;
        this.body = body;
    }

    public final String getCommand() {
        return this.command;
    }

    public final Map<String, String> getHeaders() {
        return this.headers;
    }

    public final String getBody() {
        return this.body;
    }

    /**
     * Returns null when there is no socket, otherwise OkHttp's result of queueing the text.
     */
    public final Boolean send(WebSocket webSocket) {
        return webSocket != null ? Boolean.valueOf(webSocket.send(toString())) : null;
    }

    /**
     * Example: CONNECT with accept-version 1.1,1.0 and no body gives CONNECT, newline,
     * accept-version:1.1,1.0, newline, newline, NUL. Keys and values are written as they are, with
     * no escaping.
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.command);
        stringBuilder.append("\n");
        for (Map.Entry<String, String> entry : this.headers.entrySet()) {
            stringBuilder.append(entry.getKey() + ':' + entry.getValue());
            stringBuilder.append("\n");
        }
        stringBuilder.append("\n");
        if (this.body != null) {
            stringBuilder.append(this.body);
        }
        // Frames are terminated by a NUL character
        String frame = stringBuilder.append('\0').toString();
        Intrinsics.checkNotNullExpressionValue(frame, "StringBuilder().apply(builderAction).toString()");
        return frame;
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final StompFrame parse(String frameText) {
            // Trailing empty lines are dropped, so a text made only of newlines gives no lines and
            // no frame.
            String[] lines = split(frameText, new Regex("\n"));
            if (lines.length == 0) {
                return null;
            }
            // Leading empty lines, such as keep-alive newlines before the command, are skipped.
            int first = 0;
            while (true) {
                if (first >= lines.length) {
                    first = -1;
                    break;
                }
                if (lines[first].length() > 0) {
                    break;
                }
                first++;
            }
            String command;
            Map<String, String> headers;
            StringBuilder body;
            // Because trailing empty lines were removed, the last line is non-empty, so first is a
            // real index here.
            if (lines.length > first) {
                int index = first + 1;
                command = lines[first];
                headers = new LinkedHashMap<>();
                // Header lines run until the first empty line
                while (index < lines.length) {
                    if (lines[index].length() == 0) {
                        index++;
                        break;
                    }
                    String line = lines[index];
                    index++;
                    // Splits at the first ':', so the value keeps any later colons. A header line
                    // without ':' gets an empty value.
                    int colon = line.indexOf(':');
                    String[] pair = colon >= 0
                            ? new String[] {line.substring(0, colon), line.substring(colon + 1)}
                            : new String[] {line, ""};
                    // The first occurrence of a header wins
                    if (!headers.containsKey(pair[0])) {
                        headers.put(pair[0], pair[1]);
                    }
                }
                // Body lines are joined with the newlines the split removed. Reading stops at
                // the first line ending in NUL.
                body = new StringBuilder();
                // Example: lines MESSAGE, subscription:1, empty, a, b give headers
                // {subscription=1} and the body a, newline, b. With no lines after the empty one,
                // the body is an empty string, not null.
                int bodyStart = index;
                while (index < lines.length) {
                    String line = lines[index];
                    if (index > bodyStart) {
                        body.append('\n');
                    }
                    index++;
                    if (line.length() > 0 && line.charAt(line.length() - 1) == '\0') {
                        body.append(line.substring(0, line.length() - 1));
                        break;
                    }
                    body.append(line);
                }
            } else {
                command = null;
                headers = null;
                body = null;
            }
            return command != null && headers != null
                    ? new StompFrame(command, headers, body != null ? body.toString() : null)
                    : null;
        }

        public final List<StompFrame> parseAll(String datas) {
            Intrinsics.checkNotNullParameter(datas, "datas");
            // Frames end with a NUL character, optionally followed by newlines
            String delimiter = new StringBuilder().append('\0').append("\n").toString() + "*";
            String[] chunks = split(datas, new Regex(delimiter));
            List<StompFrame> frames = new ArrayList<>();
            for (String chunk : chunks) {
                // A chunk of only newlines parses to null and is skipped.
                StompFrame frame = StompFrame.Companion.parse(chunk);
                if (frame != null) {
                    frames.add(frame);
                }
            }
            return frames;
        }

        // Splits the input and drops trailing empty parts
        private static String[] split(String input, Regex regex) {
            // A limit of 0 places no bound on the number of parts.
            List<String> parts = regex.split(input, 0);
            int end = parts.size();
            while (end > 0 && parts.get(end - 1).length() == 0) {
                end--;
            }
            List<String> kept;
            if (end > 0) {
                kept = CollectionsKt.take(parts, end);
            } else {
                kept = CollectionsKt.emptyList();
            }
            return kept.toArray(new String[0]);
        }

        public Companion() {
        }
    }
}
