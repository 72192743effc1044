package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The main shell's endpoints: {@code deeplink/{matchId}}, which turns the match of an event-start link
 * ({@code ftnpl://eventstart/{matchId}}) into the app link of that match, from {@code data/shell-deeplinks.json}.
 * A match the file does not know is answered with 404.
 */
public final class ShellEndpoints implements Backend.Endpoints {

    private static final String ANY = "(?:.*/)?";

    @Override
    public void register(Backend backend) {
        JsonObject links = Backend.dataJson("shell-deeplinks.json").getAsJsonObject();
        backend.route("GET", ANY + "deeplink/([^/]+)", request -> {
            JsonElement link = links.get(request.group(1));
            if (link == null) {
                return Backend.Response.json(404, "{\"error\":\"unknown match\"}");
            }
            JsonObject body = new JsonObject();
            body.add("deepLink", link);
            return Backend.Response.ok(body);
        });
    }
}
