package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The account part's endpoints: login (password, phone code, terms, forced username and password change), logout,
 * keep-alive, client overview, password and username change, consent, bonuses, credit-slip deposit, the account URLs
 * and the web pages they point at, and the verification uploads (ID card, bank account, documents, payment).
 * Users, bonuses and credit slips come from {@code data/account-users.json}; what
 * the app changes (balance, bonuses, consent, passwords) is kept in memory while the server runs.
 *
 * A login sets the {@code SESSION} cookie; the calls that need a logged-in client read it back and answer 401
 * without it. It also names a {@code notificationToken}, with which the app opens its in-app notification socket; a
 * change that the stub makes to the user's balance is sent there as {@code BALANCE} ({@link #balanceChanged}).
 */
public final class AccountEndpoints implements Backend.Endpoints {

    /** Paths may sit below a base path (the app's API gateway and REST base URLs). */
    private static final String ANY = "(?:.*/)?";

    /** The logged-in user's notices ({@code notifications} of the configuration's ws topics). */
    static final String NOTIFICATIONS_TOPIC = "/user/queue/notifications";

    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** Session token -> session (username, state: "logged", "code" or "tc"). */
    private final Map<String, String[]> sessions = new LinkedHashMap<>();
    /** A login's notification token (the app's in-app notification socket) -> its session token. */
    private final Map<String, String> notificationTokens = new LinkedHashMap<>();
    private JsonArray creditSlips;
    private JsonObject webPages;
    private Backend backend;

    @Override
    public void register(Backend backend) {
        this.backend = backend;
        JsonObject data = Backend.dataJson("account-users.json").getAsJsonObject();
        for (JsonElement user : data.getAsJsonArray("users")) {
            users.put(user.getAsJsonObject().get("username").getAsString(), user.getAsJsonObject());
        }
        creditSlips = data.getAsJsonArray("creditSlips");
        webPages = data.getAsJsonObject("webPages");
        backend.state.put("account.users", users);
        // the other parts (slip, prematch favourites) find the logged-in user of a session here
        backend.state.put("account.sessions", sessions);
        // the parts that change a balance tell its user through balanceChanged
        backend.state.put("account", this);

        backend.route("POST", ANY + "_login-native", this::login);
        backend.route("POST", ANY + "_logout-native", this::logout);
        backend.route("POST", ANY + "client/logout", this::logout);
        backend.route("GET", ANY + "_keep-alive-native", r -> logged(r) == null ? unauthorized() : Backend.Response.ok("{}"));
        backend.route("GET", ANY + "client/keepalive", r -> logged(r) == null ? unauthorized() : Backend.Response.ok("{}"));
        backend.route("POST", ANY + "client/overview", this::overview);
        backend.route("POST", ANY + "client/verify", this::verify);
        backend.route("POST", ANY + "client/acceptTC", this::acceptTc);
        backend.route("POST", ANY + "client/changeusername", this::changeUsername);
        backend.route("POST", ANY + "client/changepassword", this::changePassword);
        backend.route("POST", ANY + "client/setconsent", this::setConsent);
        backend.route("GET", ANY + "client/getUrlResponse", this::urls);
        backend.route("GET", ANY + "playerStatistics", this::playerStatistics);
        backend.route("GET", ANY + "bonus/allactive", this::bonuses);
        backend.route("POST", ANY + "bonus/(activate|deactivate)", this::changeBonus);
        backend.route("POST", ANY + "ssbt/creditslip/deposit/(barcode|pin)", this::deposit);
        backend.route("POST", "client/verification/([a-z-]+)", this::verification);
        backend.route("GET", "web/([a-z-]+)", this::page);
    }

    private static Backend.Response unauthorized() {
        return Backend.Response.json(401, "{\"error\":\"not logged in\"}");
    }

    private static String session(Backend.Request request) {
        String cookies = request.headers.get("cookie");
        if (cookies != null) {
            for (String cookie : cookies.split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals("SESSION")) {
                    return pair[1];
                }
            }
        }
        return null;
    }

    /** The user of the request's logged-in session, or null. */
    private JsonObject logged(Backend.Request request) {
        String[] session = sessions.get(session(request));
        return session != null && session[1].equals("logged") ? users.get(session[0]) : null;
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static boolean flag(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value != null && !value.isJsonNull() && value.getAsBoolean();
    }

    private Backend.Response withSession(Backend.Request request, JsonObject answer, String username, String state) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, new String[]{username, state});
        String notificationToken = UUID.randomUUID().toString();
        notificationTokens.put(notificationToken, token);
        answer.addProperty("notificationToken", notificationToken);
        // the slips the app held before the login stay with it
        ((SlipEndpoints) backend.state.get("slip")).keepSlips(session(request), token);
        return Backend.Response.ok(answer).header("Set-Cookie", "SESSION=" + token + "; Path=/; HttpOnly");
    }

    /**
     * A change of the user's balance, as a {@code BALANCE} notice on the notifications topic of each socket that a
     * logged-in session of the user opened with its notification token.
     */
    void balanceChanged(String username) {
        StompSocket push = (StompSocket) backend.state.get("push");
        for (Map.Entry<String, String> notification : notificationTokens.entrySet()) {
            String[] session = sessions.get(notification.getValue());
            if (session != null && session[0].equals(username) && session[1].equals("logged")) {
                push.publish(NOTIFICATIONS_TOPIC, "{\"type\":\"BALANCE\"}", notification.getKey());
            }
        }
    }

    private Backend.Response login(Backend.Request request) {
        JsonObject body = request.json().getAsJsonObject();
        String username = string(body, "username");
        String password = string(body, "password");
        String token = string(body, "rememberMeToken");
        JsonObject user = username == null ? null : users.get(username.trim());
        boolean known = user != null && (password != null
                ? password.equals(string(user, "password"))
                : token != null && token.equals(string(user, "rememberMeToken")));
        JsonObject answer = new JsonObject();
        if (!known) {
            answer.addProperty("logged", false);
            return Backend.Response.ok(answer);
        }
        if (flag(user, "usernameChangeRequired")) {
            answer.addProperty("logged", false);
            answer.addProperty("betsysId", 111);
            return Backend.Response.ok(answer);
        }
        if (string(user, "phoneCode") != null) {
            answer.addProperty("logged", false);
            answer.addProperty("betsysId", 121);
            return withSession(request, answer, username, "code");
        }
        if (string(user, "tcVersion") != null && !flag(user, "tcAccepted")) {
            answer.addProperty("logged", false);
            answer.addProperty("tcVersion", string(user, "tcVersion"));
            answer.addProperty("tcUrl", backend.url() + "web/terms");
            return withSession(request, answer, username, "tc");
        }
        answer.addProperty("logged", true);
        if (flag(body, "rememberMe")) {
            String remember = UUID.randomUUID().toString();
            user.addProperty("rememberMeToken", remember);
            answer.addProperty("rememberMeToken", remember);
        }
        if (flag(user, "passwordChangeRequired")) {
            answer.addProperty("passwordChangeRequired", true);
        }
        return withSession(request, answer, username, "logged");
    }

    private Backend.Response logout(Backend.Request request) {
        sessions.remove(session(request));
        JsonObject answer = new JsonObject();
        answer.addProperty("loggedout", true);
        return Backend.Response.ok(answer).header("Set-Cookie", "SESSION=; Path=/; Max-Age=0");
    }

    private Backend.Response overview(Backend.Request request) {
        JsonObject user = logged(request);
        return user == null ? unauthorized() : Backend.Response.ok(user.getAsJsonObject("overview"));
    }

    private Backend.Response verify(Backend.Request request) {
        String[] session = sessions.get(session(request));
        JsonObject answer = new JsonObject();
        if (session != null && session[1].equals("code")
                && request.headers.getOrDefault("code", "").equals(string(users.get(session[0]), "phoneCode"))) {
            session[1] = "logged";
            answer.addProperty("verified", true);
            answer.addProperty("logged", true);
        } else {
            answer.addProperty("verified", false);
            answer.addProperty("betsysId", 557);
        }
        return Backend.Response.ok(answer);
    }

    private Backend.Response acceptTc(Backend.Request request) {
        String[] session = sessions.get(session(request));
        if (session == null || !session[1].equals("tc")) {
            return unauthorized();
        }
        JsonObject user = users.get(session[0]);
        if ("true".equals(request.headers.get("accepts")) && string(user, "tcVersion").equals(request.headers.get("version"))) {
            user.addProperty("tcAccepted", true);
            session[1] = "logged";
        } else {
            sessions.remove(session(request));
        }
        return Backend.Response.ok("{}");
    }

    private Backend.Response changeUsername(Backend.Request request) {
        String oldName = request.headers.get("oldusername");
        String newName = request.headers.get("newusername");
        JsonObject user = oldName == null ? null : users.get(oldName);
        JsonObject answer = new JsonObject();
        if (user == null || !string(user, "password").equals(request.headers.get("password"))) {
            answer.addProperty("usernameChanged", false);
        } else if (newName == null || !newName.matches("[A-Za-z0-9]+") || users.containsKey(newName)) {
            answer.addProperty("usernameChanged", false);
            answer.addProperty("betsysId", 111);
        } else {
            users.remove(oldName);
            user.addProperty("username", newName);
            user.remove("usernameChangeRequired");
            users.put(newName, user);
            answer.addProperty("usernameChanged", true);
        }
        return Backend.Response.ok(answer);
    }

    private Backend.Response changePassword(Backend.Request request) {
        JsonObject user = logged(request);
        if (user == null) {
            return unauthorized();
        }
        String newPassword = string(request.json().getAsJsonObject(), "newpass");
        JsonObject answer = new JsonObject();
        if (newPassword == null || newPassword.length() < 8 || newPassword.equals(string(user, "password"))) {
            answer.addProperty("passwordChanged", false);
            answer.addProperty("errorCode", "PASSWORD_REJECTED");
            answer.addProperty("errorText", "The new password must differ from the old one and have at least 8 characters.");
        } else {
            user.addProperty("password", newPassword);
            user.remove("passwordChangeRequired");
            answer.addProperty("passwordChanged", true);
        }
        return Backend.Response.ok(answer);
    }

    private Backend.Response setConsent(Backend.Request request) {
        JsonObject user = logged(request);
        if (user == null) {
            return unauthorized();
        }
        user.getAsJsonObject("overview").addProperty("consentStatus", request.headers.getOrDefault("status", "PENDING"));
        return Backend.Response.ok("{}");
    }

    private Backend.Response urls(Backend.Request request) {
        if (logged(request) == null) {
            return unauthorized();
        }
        String type = request.headers.getOrDefault("urltype", "");
        JsonObject urls = new JsonObject();
        if (webPages.has(type)) {
            urls.addProperty("1", backend.url() + "web/" + webPages.get(type).getAsString());
        } else {
            for (Map.Entry<String, JsonElement> page : webPages.entrySet()) {
                urls.addProperty(page.getKey(), backend.url() + "web/" + page.getValue().getAsString());
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("urls", urls);
        return Backend.Response.ok(answer);
    }

    private Backend.Response playerStatistics(Backend.Request request) {
        JsonObject user = logged(request);
        if (user == null) {
            return unauthorized();
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("totalDepositCount", user.has("depositCount") ? user.get("depositCount").getAsInt() : 0);
        return Backend.Response.ok(answer);
    }

    private JsonObject bonusLists(JsonObject user) {
        if (!user.has("bonuses")) {
            JsonObject lists = new JsonObject();
            lists.add("offered", new JsonArray());
            lists.add("activated", new JsonArray());
            lists.add("moneyBonuses", new JsonArray());
            user.add("bonuses", lists);
        }
        return user.getAsJsonObject("bonuses");
    }

    private Backend.Response bonuses(Backend.Request request) {
        JsonObject user = logged(request);
        return user == null ? unauthorized() : Backend.Response.ok(bonusLists(user));
    }

    /** Activation moves an offered bonus to the activated ones; deactivation drops an activated or offered one. */
    private Backend.Response changeBonus(Backend.Request request) {
        JsonObject user = logged(request);
        if (user == null) {
            return unauthorized();
        }
        String id = request.headers.get("benefitid");
        JsonObject lists = bonusLists(user);
        boolean activate = request.group(1).equals("activate");
        for (String list : activate ? new String[]{"offered"} : new String[]{"activated", "offered"}) {
            JsonArray bonuses = lists.getAsJsonArray(list);
            for (int i = 0; i < bonuses.size(); i++) {
                if (bonuses.get(i).getAsJsonObject().get("id").getAsString().equals(id)) {
                    JsonElement bonus = bonuses.remove(i);
                    if (activate) {
                        lists.getAsJsonArray("activated").add(bonus);
                    }
                    return new Backend.Response(200, "", "application/json");
                }
            }
        }
        return Backend.Response.json(404, "{\"error\":\"no such bonus\"}");
    }

    /** A known, unused credit slip adds its amount to the balance once. */
    private Backend.Response deposit(Backend.Request request) {
        JsonObject user = logged(request);
        if (user == null) {
            return unauthorized();
        }
        JsonObject body = request.json().getAsJsonObject();
        boolean byBarcode = request.group(1).equals("barcode");
        JsonObject answer = new JsonObject();
        for (JsonElement element : creditSlips) {
            JsonObject slip = element.getAsJsonObject();
            boolean match = byBarcode
                    ? slip.get("barcode").getAsString().equals(string(body, "barcode"))
                    : slip.get("pin").getAsString().equals(string(body, "pin"))
                    && slip.get("controlNumber").getAsString().equals(string(body, "controlNumber"));
            if (match) {
                if (flag(slip, "used")) {
                    break;
                }
                slip.addProperty("used", true);
                JsonObject overview = user.getAsJsonObject("overview");
                overview.addProperty("balance", overview.get("balance").getAsDouble() + slip.get("amount").getAsDouble());
                balanceChanged(user.get("username").getAsString());
                user.addProperty("depositCount", (user.has("depositCount") ? user.get("depositCount").getAsInt() : 0) + 1);
                answer.addProperty("success", true);
                return Backend.Response.ok(answer);
            }
        }
        answer.addProperty("success", false);
        answer.addProperty("message", "ssbt.creditslip.deposit.failed.invalidticket");
        return Backend.Response.ok(answer);
    }

    /**
     * A verification upload: the names of the files sent are kept with the client under the kind of verification,
     * and the answer sends the web view on to the page that confirms it.
     */
    private Backend.Response verification(Backend.Request request) {
        JsonObject user = logged(request);
        if (user == null) {
            return unauthorized();
        }
        JsonArray files = new JsonArray();
        java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(request.body);
        while (file.find()) {
            files.add(file.group(1));
        }
        if (files.isEmpty()) {
            return Backend.Response.json(400, "{\"error\":\"no file\"}");
        }
        if (!user.has("verifications")) {
            user.add("verifications", new JsonObject());
        }
        user.getAsJsonObject("verifications").add(request.group(1), files);
        return new Backend.Response(303, "", "text/plain").header("Location", backend.url() + "web/verification-received");
    }

    private Backend.Response page(Backend.Request request) {
        String name = request.group(1);
        JsonObject user = logged(request);
        String who = user == null ? "" : "<p id=\"client\">" + string(user.getAsJsonObject("overview"), "nickname") + "</p>";
        return new Backend.Response(200, "<html><head><title>" + name + "</title></head><body><h1 id=\"page\">" + name
                + "</h1>" + who + "</body></html>", "text/html; charset=utf-8");
    }
}
