package stubs.backend;

import com.google.gson.JsonObject;

/**
 * The chat's endpoint: {@code cms/chat}, the CMS chat settings (on which screens the chat banner
 * shows, for logged-in and guest users, inbound and outbound), from {@code data/chat-screens.json}.
 */
public final class ChatEndpoints implements Backend.Endpoints {

    private static final String ANY = "(?:.*/)?";

    @Override
    public void register(Backend backend) {
        JsonObject screens = Backend.dataJson("chat-screens.json").getAsJsonObject();
        backend.route("GET", ANY + "cms/chat", request -> Backend.Response.ok(screens));
    }
}
