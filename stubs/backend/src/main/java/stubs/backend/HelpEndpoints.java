package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The help part's endpoints: {@code mail/send}, the contact form (multipart, one part a field). A form
 * without an e-mail, a topic or a message is refused with 400; the others are kept, newest last, in
 * {@code state["help.mails"]} (each field by its part name). {@code notify/configure}, a device's push settings
 * (categories, quiet hours): the last one sent for each user name is kept in {@code state["help.notify"]}.
 */
public final class HelpEndpoints implements Backend.Endpoints {

    private static final String ANY = "(?:.*/)?";
    private static final Pattern PART = Pattern.compile(
            "Content-Disposition: form-data; name=\"([^\"]*)\"(?:; filename=\"[^\"]*\")?\\r\\n(?:[^\\r\\n]+\\r\\n)*\\r\\n(.*?)\\r\\n--",
            Pattern.DOTALL);

    @Override
    public void register(Backend backend) {
        JsonArray mails = new JsonArray();
        backend.state.put("help.mails", mails);
        JsonObject configs = new JsonObject();
        backend.state.put("help.notify", configs);
        backend.route("POST", ANY + "notify/configure", request -> {
            JsonObject config = request.json().getAsJsonObject();
            if (!config.has("username")) {
                return Backend.Response.json(400, "{\"message\":\"username is required\"}");
            }
            configs.add(config.get("username").getAsString(), config);
            return Backend.Response.ok(new JsonObject());
        });
        backend.route("POST", ANY + "mail/send", request -> {
            JsonObject mail = new JsonObject();
            Matcher part = PART.matcher(request.body);
            while (part.find()) {
                mail.addProperty(part.group(1), part.group(2));
            }
            for (String required : new String[] {"email", "topic", "message"}) {
                if (!mail.has(required) || mail.get(required).getAsString().isBlank()) {
                    return Backend.Response.json(400, "{\"message\":\"" + required + " is required\"}");
                }
            }
            mails.add(mail);
            JsonObject answer = new JsonObject();
            answer.addProperty("message", "sent");
            return Backend.Response.ok(answer);
        });
    }
}
