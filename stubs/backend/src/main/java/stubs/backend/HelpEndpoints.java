package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The help part's endpoints: {@code mail/send}, the contact form (multipart, one part a field). A form
 * without an e-mail, a topic or a message is refused with 400; the others are kept, newest last, in
 * {@code state["help.mails"]} (each field by its part name). {@code notify/configure}, a device's push settings
 * (categories, quiet hours): the last one sent for each user name is kept in {@code state["help.notify"]}.
 * {@code latest/notifications...}, the notification hub of a logged-in user (a guest gets 401): the user's
 * notifications (first those of {@code data/help-notifications.json}, kept in {@code state["help.hub:<user>"]}) listed
 * by pages after {@code lastId}, the count of those not displayed yet, marked displayed or read, deleted.
 * {@code branchoffice/nearest}, the branch offices of {@code data/help-branches.json}: with the {@code lat} and
 * {@code lng} headers nearest first, at most {@code limit} of them; {@code withDetail} gives them whole, else their
 * positions only.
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
        backend.route("GET", ANY + "latest/notifications", request -> hub(backend, request, list -> {
            boolean newOnly = "true".equals(request.query.get("newOnly"));
            String lastId = request.query.get("lastId");
            int size = Integer.parseInt(request.query.getOrDefault("size", "10"));
            JsonArray page = new JsonArray();
            boolean after = lastId == null;
            boolean hasNext = false;
            for (JsonElement item : list) {
                JsonObject notification = item.getAsJsonObject();
                if (after && (!newOnly || !notification.get("displayed").getAsBoolean())) {
                    if (page.size() == size) {
                        hasNext = true;
                        break;
                    }
                    page.add(notification);
                }
                after |= notification.get("id").getAsString().equals(lastId);
            }
            JsonObject answer = new JsonObject();
            answer.add("notifications", page);
            answer.addProperty("hasNext", hasNext);
            return Backend.Response.ok(answer);
        }));
        backend.route("GET", ANY + "latest/notifications/count/new", request -> hub(backend, request, list -> {
            int count = 0;
            for (JsonElement item : list) {
                count += item.getAsJsonObject().get("displayed").getAsBoolean() ? 0 : 1;
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("count", count);
            return Backend.Response.ok(answer);
        }));
        for (String flag : new String[] {"displayed", "read"}) {
            backend.route("PATCH", ANY + "latest/notifications/" + flag, request -> hub(backend, request, list -> {
                JsonArray ids = request.json().getAsJsonObject().getAsJsonArray("ids");
                for (JsonElement item : list) {
                    if (ids.contains(item.getAsJsonObject().get("id"))) {
                        item.getAsJsonObject().addProperty(flag, true);
                    }
                }
                return Backend.Response.ok(new JsonObject());
            }));
        }
        backend.route("DELETE", ANY + "latest/notifications/(\\d+)", request -> hub(backend, request, list -> {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getAsJsonObject().get("id").getAsString().equals(request.group(1))) {
                    list.remove(i);
                    return Backend.Response.ok(new JsonObject());
                }
            }
            return Backend.Response.json(404, "{\"message\":\"no such notification\"}");
        }));
        JsonArray branches = Backend.dataJson("help-branches.json").getAsJsonArray();
        backend.route("GET", ANY + "branchoffice/nearest", request -> {
            List<JsonObject> offices = new ArrayList<>();
            branches.forEach(branch -> offices.add(branch.getAsJsonObject()));
            String lat = request.headers.get("lat");
            String lng = request.headers.get("lng");
            if (lat != null && lng != null) {
                double latitude = Double.parseDouble(lat);
                double longitude = Double.parseDouble(lng);
                offices.sort(Comparator.comparingDouble(office -> {
                    JsonObject at = office.getAsJsonObject("geoLocation");
                    return Math.hypot(at.get("latitude").getAsDouble() - latitude, at.get("longitude").getAsDouble() - longitude);
                }));
            }
            String limit = request.headers.get("limit");
            JsonArray detail = new JsonArray();
            JsonArray coords = new JsonArray();
            for (JsonObject office : offices.subList(0, limit == null ? offices.size() : Math.min(offices.size(), Integer.parseInt(limit)))) {
                detail.add(office);
                coords.add(office.get("geoLocation"));
            }
            JsonObject answer = new JsonObject();
            answer.add("true".equals(request.headers.get("withdetail")) ? "branchOfficesDetail" : "branchOfficeCoordsList",
                    "true".equals(request.headers.get("withdetail")) ? detail : coords);
            return Backend.Response.ok(answer);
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

    private interface HubHandler {
        Backend.Response handle(JsonArray notifications) throws Exception;
    }

    /** Answers with the logged-in user's notifications, 401 for a guest. */
    private static Backend.Response hub(Backend backend, Backend.Request request, HubHandler handler) throws Exception {
        String user = user(backend, request);
        if (user == null) {
            return Backend.Response.json(401, "{\"message\":\"not logged in\"}");
        }
        JsonArray list = (JsonArray) backend.state.computeIfAbsent("help.hub:" + user, key -> Backend.dataJson("help-notifications.json"));
        return handler.handle(list);
    }

    /** The user of the request's session (cookie {@code SESSION} or the session header) if the account part has it logged in. */
    @SuppressWarnings("unchecked")
    private static String user(Backend backend, Backend.Request request) {
        String token = request.headers.get("ftn-customer-session-id");
        String cookies = request.headers.get("cookie");
        for (String cookie : cookies == null ? new String[0] : cookies.split(";")) {
            String[] pair = cookie.trim().split("=", 2);
            if (pair.length == 2 && pair[0].equals("SESSION")) {
                token = pair[1];
            }
        }
        Object sessions = backend.state.get("account.sessions");
        Object session = token == null || !(sessions instanceof Map) ? null : ((Map<String, Object>) sessions).get(token);
        return session instanceof String[] && ((String[]) session).length > 1 && "logged".equals(((String[]) session)[1])
                ? ((String[]) session)[0] : null;
    }
}
