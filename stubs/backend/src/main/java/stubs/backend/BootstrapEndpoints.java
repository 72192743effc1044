package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The start-up part's endpoints: the app configuration, the translations, the version check, the
 * server's alive check, the IP-geolocation service (the app's geo hosts point here) and the page the
 * configuration error screen shows. Answers come
 * from {@code data/bootstrap-*.json}; {@code ${BACKEND}} in them becomes this server's URL, {@code ${ORIGIN}} the same
 * without its closing slash (the API gateway's address, to which the app adds paths that begin with one).
 *
 * What a run may change (tests set these in {@link Backend#state}):
 * <ul>
 *   <li>{@code bootstrap.country}: the country the geo service reports (default PL);</li>
 *   <li>{@code bootstrap.configuration}: {@code ok} (default), {@code error} (answer 500) or {@code empty} (no configuration);</li>
 *   <li>{@code bootstrap.version}: the newest app version the version check reports;</li>
 *   <li>{@code bootstrap.rollOutPercentage}: the share of users the newest version is rolled out to (default 100).</li>
 * </ul>
 */
public final class BootstrapEndpoints implements Backend.Endpoints {

    /** Paths may sit below a base path (the app's REST base URL). */
    private static final String ANY = "(?:.*/)?";

    private Backend backend;

    @Override
    public void register(Backend backend) {
        this.backend = backend;
        backend.route("GET", ANY + "app/configuration", this::configuration);
        backend.route("GET", ANY + "translations", this::translations);
        backend.route("GET", ANY + "v1/app/version/info", this::versionInfo);
        backend.route("GET", ANY + "isalive/check", r -> Backend.Response.ok("{\"alive\":true}"));
        backend.route("GET", "json", this::geo);
        backend.route("GET", "web/maintenance", r -> new Backend.Response(200,
                "<html><body><h1>Fortuna</h1><p>The service is being maintained. Please try again later.</p></body></html>",
                "text/html; charset=utf-8"));
    }

    private String state(String key, String fallback) {
        Object value = backend.state.get(key);
        return value == null ? fallback : value.toString();
    }

    private String withUrl(String text) {
        return text.replace("${BACKEND}", backend.url()).replace("${ORIGIN}", backend.url().replaceFirst("/$", "")).replace("${WS}", state("wsUrl", "ws://127.0.0.1:0/ws"));
    }

    /** The main configuration ({@code type=ANDROID}); other types answer the section of that name. */
    private Backend.Response configuration(Backend.Request request) {
        switch (state("bootstrap.configuration", "ok")) {
            case "error":
                return Backend.Response.json(500, "{\"error\":\"configuration unavailable\"}");
            case "empty":
                return Backend.Response.ok("null");
            default:
                break;
        }
        JsonObject configuration = Backend.dataJson("bootstrap-configuration.json").getAsJsonObject();
        String type = request.query.getOrDefault("type", "ANDROID");
        if (!"ANDROID".equals(type)) {
            JsonElement section = configuration.get(type);
            return section == null ? Backend.Response.json(404, "{\"error\":\"no configuration " + type + "\"}")
                    : Backend.Response.ok(section);
        }
        return Backend.Response.ok(withUrl(configuration.toString()));
    }

    /**
     * The translations of one prefix ({@code platform} header) changed after the {@code timestamp} header;
     * 0 asks for all of them.
     */
    private Backend.Response translations(Backend.Request request) {
        JsonObject data = Backend.dataJson("bootstrap-translations.json").getAsJsonObject();
        long changed = data.get("timestamp").getAsLong();
        long since = Long.parseLong(request.headers.getOrDefault("timestamp", "0"));
        String prefix = request.headers.getOrDefault("platform", "") + ".";
        JsonObject translations = new JsonObject();
        if (since < changed) {
            for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject("translations").entrySet()) {
                if (entry.getKey().startsWith(prefix)) {
                    translations.add(entry.getKey(), entry.getValue());
                }
            }
        }
        JsonObject response = new JsonObject();
        response.addProperty("timestamp", changed);
        response.add("translations", translations);
        return Backend.Response.ok(response);
    }

    private Backend.Response versionInfo(Backend.Request request) {
        JsonObject info = Backend.dataJson("bootstrap-version.json").getAsJsonObject();
        Object newest = backend.state.get("bootstrap.version");
        if (newest != null) {
            info.addProperty("actualVersion", newest.toString());
        }
        Object rollOut = backend.state.get("bootstrap.rollOutPercentage");
        if (rollOut != null) {
            info.addProperty("rollOutPercentage", Integer.parseInt(rollOut.toString()));
        }
        return Backend.Response.ok(withUrl(info.toString()));
    }

    /** Both IP-geolocation services the app asks: one reads countryCode, the other country. */
    private Backend.Response geo(Backend.Request request) {
        String country = state("bootstrap.country", "PL");
        JsonObject response = new JsonObject();
        response.addProperty("country", country);
        response.addProperty("countryCode", country);
        return Backend.Response.ok(response);
    }
}
