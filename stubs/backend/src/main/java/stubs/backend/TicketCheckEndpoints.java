package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.Map;

/**
 * The shop-ticket check ({@code jalvedor/check?code=&id=}): the shop (SSBT) tickets of {@code data/ticketcheck-shop.json},
 * each with its protection code and the fee rate a placed ticket carries ({@code handlingFeeRate} of
 * {@code data/slip-limits.json}). The right code answers the ticket; a winning ticket is paid out then, once: its
 * result becomes PAID_OUT and, for a logged-in user, the win is added to the balance (the {@code "balance:<username>"}
 * the slip endpoints keep and the account's overview). A wrong code or an unknown ticket is refused (404).
 * {@code jalvedor/detail?id=} answers a shop ticket as it stands.
 */
public final class TicketCheckEndpoints implements Backend.Endpoints {

    private static final String ANY = "(?:.*/)?";

    private Backend backend;
    private final Map<String, JsonObject> shopTickets = new java.util.LinkedHashMap<>();

    @Override
    public void register(Backend backend) {
        this.backend = backend;
        // a shop ticket carries the fee rate that a placed ticket carries (the slip's handling fee rate)
        double feeRate = Backend.dataJson("slip-limits.json").getAsJsonObject().get("handlingFeeRate").getAsDouble();
        for (JsonElement ticket : Backend.dataJson("ticketcheck-shop.json").getAsJsonObject().getAsJsonArray("tickets")) {
            ticket.getAsJsonObject().addProperty("placementProcessingFeeRate", feeRate);
            shopTickets.put(ticket.getAsJsonObject().get("id").getAsString(), ticket.getAsJsonObject());
        }
        backend.route("GET", ANY + "jalvedor/check", this::check);
        backend.route("GET", ANY + "jalvedor/detail", this::detail);
    }

    private Backend.Response check(Backend.Request request) {
        JsonObject ticket = shopTickets.get(request.query.get("id"));
        if (ticket == null || !ticket.get("protectionCode").getAsString().equals(request.query.get("code"))) {
            return Backend.Response.json(404, "{\"error\":\"ticket.verify.invalid\"}");
        }
        if (ticket.get("result").getAsString().equals("WINNING")) {
            ticket.addProperty("result", "PAID_OUT");
            ticket.addProperty("payoutTime", Instant.now().toString());
            String user = user(request);
            if (user != null) {
                credit(user, ticket.get("grossWin").getAsDouble());
            }
        }
        JsonObject answer = ticket.deepCopy();
        answer.remove("protectionCode");
        return Backend.Response.ok(answer);
    }

    /** A shop ticket's detail by its id, as it stands (paid out or not). */
    private Backend.Response detail(Backend.Request request) {
        JsonObject ticket = shopTickets.get(request.query.get("id"));
        if (ticket == null) {
            return Backend.Response.json(404, "{\"error\":\"ticket.verify.invalid\"}");
        }
        JsonObject answer = ticket.deepCopy();
        answer.remove("protectionCode");
        return Backend.Response.ok(answer);
    }

    /** The logged-in user of the request's session (the account part's {@code "account.sessions"}), or null. */
    @SuppressWarnings("unchecked")
    private String user(Backend.Request request) {
        String token = request.headers.get("ftn-customer-session-id");
        String cookies = request.headers.get("cookie");
        if (cookies != null) {
            for (String cookie : cookies.split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals("SESSION")) {
                    token = pair[1];
                }
            }
        }
        Object sessions = backend.state.get("account.sessions");
        Object session = token != null && sessions instanceof Map ? ((Map<String, Object>) sessions).get(token) : null;
        return session instanceof String[] && "logged".equals(((String[]) session)[1]) ? ((String[]) session)[0] : null;
    }

    @SuppressWarnings("unchecked")
    private void credit(String user, double amount) {
        Object users = backend.state.get("account.users");
        JsonObject account = users instanceof Map ? (JsonObject) ((Map<String, Object>) users).get(user) : null;
        JsonObject overview = account != null && account.has("overview") ? account.getAsJsonObject("overview") : null;
        Object kept = backend.state.get("balance:" + user);
        double balance = kept instanceof Number ? ((Number) kept).doubleValue()
                : overview != null && overview.has("balance") ? overview.get("balance").getAsDouble() : 0.0;
        double rounded = Math.round((balance + amount) * 100) / 100.0;
        backend.state.put("balance:" + user, rounded);
        if (overview != null) {
            overview.addProperty("balance", rounded);
        }
        ((AccountEndpoints) backend.state.get("account")).balanceChanged(user);
    }
}
