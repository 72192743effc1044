package stubs.backend;

import com.google.gson.JsonObject;

/**
 * The Remote Config server of the app's Firebase project (its stand-in in stubs/android fetches from here):
 * {@code v1/projects/<project>/namespaces/firebase:fetch} answers the operator's values, one key for each of the app's
 * remote switches and limits, as the Remote Config console holds them, from {@code data/remote-config.json}.
 * {@link #set} changes a value, as the operator does in the console.
 */
public final class RemoteConfigEndpoints implements Backend.Endpoints {

    @Override
    public void register(Backend backend) {
        backend.state.put("remoteConfig", Backend.dataJson("remote-config.json").getAsJsonObject());
        backend.route("POST", "v1/projects/[^/]+/namespaces/firebase:fetch", request -> {
            JsonObject body = new JsonObject();
            body.add("entries", ((JsonObject) backend.state.get("remoteConfig")).deepCopy());
            body.addProperty("state", "UPDATE");
            return Backend.Response.ok(body);
        });
    }

    /** Sets the value of a key, as the operator publishes it; the app takes it at its next fetch. */
    public static void set(Backend backend, String key, Object value) {
        ((JsonObject) backend.state.get("remoteConfig")).addProperty(key, String.valueOf(value));
    }
}
