package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The betting history's endpoints ({@code jalvedor-history/...}): the user's tickets as the slip endpoints keep them
 * in {@code "tickets:<username>"} (legacy ones with their {@code "ticket"}, combined ones with their
 * {@code "jalvedor"}), newest first, narrowed by the list's filters and paged. A ticket's result is
 * {@code "result"} on the kept ticket, WAITING until something settles it (an accepted early cash-out,
 * {@code onlineChannels/jalvedor/<number>/earlyCashout}, or the legacy detail's sell {@code ticket/<kind>/sell}, settles it
 * as EARLY_CASHED_OUT; the legacy cancel, which the slip endpoints route here, as CANCELLED, the list's spelling, its
 * legacy status CANCELED). The detail also opens a ticket shared in the arena by its hash code.
 *
 * The user is found from the session cookie or the {@code ftn-customer-session-id} header the way the slip endpoints
 * find it (the {@code "session:<token>"} name, else the account part's {@code "account.sessions"}).
 */
public final class HistoryEndpoints implements Backend.Endpoints {

    private static final String ANY = "(?:.*/)?";
    private static final Pattern CALENDAR_TIME = Pattern.compile("time=(\\d+)");

    private Backend backend;

    @Override
    public void register(Backend backend) {
        this.backend = backend;
        backend.route("GET", ANY + "jalvedor-history/list", this::list);
        backend.route("POST", ANY + "ticket/([MLEC])/list", this::legacyList);
        backend.route("GET", ANY + "v4/jalvedor-view/list-ticket", this::viewList);
        backend.route("GET", ANY + "jalvedor-history/detail", this::detail);
        backend.route("GET", ANY + "cms-client/configuration/jalvedor_history_detail", r -> Backend.Response.ok(detailConfiguration()));
        backend.route("POST", ANY + "onlineChannels/jalvedor/([^/]+)/earlyCashout", this::cashOut);
        backend.route("GET", ANY + "onlineChannels/jalvedor/([^/]+)/earlyCashout", this::cashOutStatus);
        backend.route("POST", ANY + "ticket/([MLEC])/sell", this::sell);
    }

    /**
     * The legacy detail's sell ({@code ticket/<letter>/sell}) at {@code sellingPrice}: an open ticket whose offer is that
     * price (or, as {@code changesHandling} allows, any or a higher offer) is early cashed and the offer goes onto the
     * balance (ACCEPTED); a changed offer stops it with betsys message 517 (VALID); a settled ticket is REJECTED.
     */
    private Backend.Response sell(Backend.Request request) {
        List<JsonObject> placed = tickets(request);
        JsonObject ticket = placed == null ? null : find(placed, request.headers.get("ticketid"));
        if (ticket == null) {
            return Backend.Response.json(404, "{\"error\":\"not found\"}");
        }
        double price = Double.parseDouble(request.headers.getOrDefault("sellingprice", "0"));
        String handling = request.headers.getOrDefault("changeshandling", "NONE");
        double offer = offer(ticket);
        boolean open = "WAITING".equals(result(ticket)) && "ACCEPTED".equals(ticket.get("status").getAsString());
        boolean taken = open && (offer == price || handling.equals("IGNORE") || (handling.equals("UPWARD") && offer > price));
        JsonObject answer = new JsonObject();
        answer.addProperty("ticketId", ticket.get("ticketId").getAsString());
        answer.addProperty("transactId", request.headers.get("transactionid"));
        answer.addProperty("operation", "FINISHED");
        answer.addProperty("phase", taken ? "ACCEPTED" : open ? "VALID" : "REJECTED");
        if (taken) {
            ticket.addProperty("status", "EARLY_CASHED");
            ticket.addProperty("result", "EARLY_CASHED_OUT");
            ticket.addProperty("totalTaking", offer);
            credit(user(request), offer);
        } else if (open) {
            answer.add("messages", Backend.GSON.fromJson("[{\"betSysId\":517,\"category\":\"ERROR\"}]", JsonArray.class));
        }
        return Backend.Response.ok(answer);
    }

    /**
     * The legacy cancel of one of the user's placed tickets ({@code ticket/<letter>/cancel}): an open one is CANCELED, its
     * stake back on the balance and its total taking; null when the ticket id names none of them (the slip's pending operation).
     */
    @SuppressWarnings("unchecked")
    static JsonObject cancel(Backend backend, String user, String ticketId) {
        Object placed = backend.state.get("tickets:" + user);
        JsonObject ticket = placed instanceof List ? find((List<JsonObject>) placed, ticketId) : null;
        if (ticket == null) {
            return null;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("ticketId", ticketId);
        answer.addProperty("operation", "FINISHED");
        if ("ACCEPTED".equals(ticket.get("status").getAsString()) && "WAITING".equals(result(ticket))) {
            ticket.addProperty("status", "CANCELED");
            ticket.addProperty("result", "CANCELLED");
            ticket.addProperty("totalTaking", amounts(ticket)[0]);
            HistoryEndpoints history = new HistoryEndpoints();
            history.backend = backend;
            history.credit(user, amounts(ticket)[0]);
            answer.addProperty("phase", "VALID");
        } else {
            answer.addProperty("phase", "REJECTED");
        }
        return answer;
    }

    /**
     * What the legacy detail reads of a placed ticket's info beside the slip's ticket: its number, owner, legs as bet
     * groups (each with its competition), its win (and an open ticket's taking), placement time and source (this app),
     * the early cash-out offer of an open ticket and whether it may be cancelled.
     */
    @SuppressWarnings("unchecked")
    static void legacyInfo(Backend backend, String user, JsonObject kept, JsonObject info) {
        Object users = backend.state.get("account.users");
        Object account = users instanceof Map ? ((Map<String, Object>) users).get(user) : null;
        if (account instanceof JsonObject && ((JsonObject) account).has("overview")) {
            info.add("clientID", ((JsonObject) account).getAsJsonObject("overview").get("clientID"));
        }
        info.addProperty("ticketID", kept.get("ticketId").getAsString());
        JsonArray bets = new JsonArray();
        for (String[] leg : legs(kept)) {
            JsonObject bet = new JsonObject();
            bet.addProperty("name", leg[0]);
            bet.addProperty("subname", leg[1]);
            bet.addProperty("sport", leg[4]);
            bet.addProperty("action", leg[5]);
            bet.addProperty("active", true);
            // a leg of a match still to start may be copied (legId, its selection)
            bet.addProperty("legId", leg[6]);
            if (leg.length > 7 && leg[7] != null) {
                bet.addProperty("dateTimeZonedTime", leg[7]);
            }
            JsonObject odds = new JsonObject();
            odds.addProperty("name", leg[2]);
            odds.addProperty("value", leg[3]);
            bet.add("odds", odds);
            bets.add(bet);
        }
        JsonObject group = new JsonObject();
        group.addProperty("group", "A");
        group.add("betType", bets);
        JsonArray groups = new JsonArray();
        groups.add(group);
        info.add("group", groups);
        info.addProperty("totalPrice", amounts(kept)[0]);
        info.addProperty("totalWin", amounts(kept)[2]);
        info.addProperty("dateTimeZoned", Instant.ofEpochMilli(kept.get("placed").getAsLong()).toString());
        info.addProperty("acceptedKind", "MOBILE");
        boolean open = "ACCEPTED".equals(kept.get("status").getAsString()) && "WAITING".equals(result(kept));
        if (open) {
            info.addProperty("sellingPrice", offer(kept));
            // an open ticket's taking is the win it may still bring
            info.addProperty("totalTaking", amounts(kept)[2]);
        }
        if (kept.has("totalTaking")) {
            info.add("totalTaking", kept.get("totalTaking"));
        }
        info.addProperty("cancelAllowed", open);
        // whether it is shared in the arena (the community endpoints keep the shared numbers)
        Object shared = backend.state.get("community.shared");
        info.addProperty("shared", shared instanceof List && ((List<?>) shared).contains(kept.get("ticketId").getAsString()));
    }

    /** The list: {@code source} (categories), {@code types}, {@code result}, {@code from}/{@code to}, then the page. */
    private Backend.Response list(Backend.Request request) {
        List<JsonObject> placed = tickets(request);
        if (placed == null) {
            return Backend.Response.json(401, "{\"error\":\"not logged in\"}");
        }
        List<String> sources = values(request, "source");
        List<String> types = values(request, "types");
        String result = request.query.get("result");
        LocalDate from = date(request.query.get("from"));
        LocalDate to = date(request.query.get("to"));
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject ticket : placed) {
            JsonObject item = item(ticket);
            LocalDate day = Instant.ofEpochMilli(ticket.get("placed").getAsLong()).atZone(ZoneId.systemDefault()).toLocalDate();
            if ((sources.isEmpty() || sources.contains(category(ticket)))
                    && (types.isEmpty() || types.contains(item.get("type").getAsString()))
                    && (result == null || result.equals(item.get("result").getAsString()))
                    && (from == null || !day.isBefore(from))
                    && (to == null || !day.isAfter(to))) {
                matching.add(item);
            }
        }
        return newestFirst(request, matching, "pageSize");
    }

    /** One of the user's tickets (by its number) with its legs, amounts, result and early cash-out offer. */
    private Backend.Response detail(Backend.Request request) {
        List<JsonObject> placed = tickets(request);
        if (placed == null) {
            return Backend.Response.json(401, "{\"error\":\"not logged in\"}");
        }
        JsonObject ticket = find(placed, request.query.get("id"));
        if (ticket == null) {
            JsonObject shared = sharedDetail(request.query.get("id"));
            return shared != null ? Backend.Response.ok(shared) : Backend.Response.json(404, "{\"code\":\"JALVEDOR_NOT_FOUND\"}");
        }
        JsonObject item = item(ticket);
        JsonObject detail = new JsonObject();
        for (String field : new String[]{"id", "number", "type", "result", "currency", "oddsTotal"}) {
            detail.add(field, item.get(field));
        }
        // its possible win, and what a settled ticket paid (its taking), which the item carries as its win
        detail.addProperty("potentialWinning", amounts(ticket)[2]);
        if (ticket.has("totalTaking")) {
            detail.add("payoutDetailsWinning", ticket.get("totalTaking"));
        }
        detail.addProperty("product", category(ticket).equals("SB_LIVE") ? "SPORTSBOOK_LIVE" : "SPORTSBOOK_PREMATCH");
        detail.addProperty("stakeStakeTotal", item.get("stake").getAsDouble());
        detail.addProperty("placementDetailsTime", item.get("placementTime").getAsString());
        JsonArray legs = new JsonArray();
        for (String[] kept : legs(ticket)) {
            JsonObject leg = new JsonObject();
            leg.addProperty("product", category(ticket).equals("SB_LIVE") ? "LIVE" : "PREMATCH");
            leg.addProperty("fixtureName", kept[0]);
            leg.addProperty("marketName", kept[1]);
            leg.addProperty("selectionName", kept[2]);
            leg.addProperty("oddsPlaced", Double.parseDouble(kept[3]));
            leg.addProperty("sportName", kept[4]);
            leg.addProperty("tournamentName", kept[5]);
            legs.add(leg);
        }
        detail.add("legs", legs);
        boolean open = "WAITING".equals(result(ticket));
        detail.addProperty("earlyCashOutSellingStatus", open ? 0 : 1);
        if (open) {
            detail.addProperty("earlyCashOutSellingPrice", offer(ticket));
        }
        return Backend.Response.ok(detail);
    }

    /** A ticket shared in the arena ({@code data/home-inspirations.json}), opened by its hash code: another's, so no cash-out. */
    private static JsonObject sharedDetail(String hashcode) {
        for (JsonElement e : Backend.dataJson("home-inspirations.json").getAsJsonArray()) {
            JsonObject shared = e.getAsJsonObject();
            if (shared.get("hashcode").getAsString().equals(hashcode)) {
                JsonObject detail = new JsonObject();
                detail.add("id", shared.get("jalvedorNumber"));
                detail.add("number", shared.get("jalvedorNumber"));
                detail.add("type", shared.get("jalvedorType"));
                detail.add("result", shared.get("jalvedorResult"));
                for (String field : new String[]{"currency", "oddsTotal", "potentialWinning"}) {
                    detail.add(field, shared.get(field));
                }
                detail.addProperty("product", "SPORTSBOOK_PREMATCH");
                detail.add("stakeStakeTotal", shared.get("stakeTotal"));
                detail.addProperty("placementDetailsTime", Instant.now().toString());
                detail.addProperty("earlyCashOutSellingStatus", 1);
                return detail;
            }
        }
        return null;
    }

    /**
     * An early cash-out asked for at {@code moneyLeft}: an open ticket whose offer is that amount (or, as the
     * {@code strategy} allows, any offer, or a higher one) is settled as cashed out and the offer goes onto the
     * balance; else it is refused. Its status check tells which.
     */
    private Backend.Response cashOut(Backend.Request request) {
        List<JsonObject> placed = tickets(request);
        if (placed == null) {
            return Backend.Response.json(401, "{\"error\":\"not logged in\"}");
        }
        JsonObject ticket = find(placed, request.group(1));
        if (ticket == null) {
            return Backend.Response.json(404, "{\"code\":\"JALVEDOR_NOT_FOUND\"}");
        }
        JsonObject asked = request.json().getAsJsonObject();
        double money = asked.get("moneyLeft").getAsDouble();
        String strategy = asked.has("strategy") ? asked.get("strategy").getAsString() : "NONE";
        double offer = offer(ticket);
        boolean taken = "WAITING".equals(result(ticket)) && (offer == money || strategy.equals("IGNORE")
                || (strategy.equals("ACCEPT_UPWARD") && offer > money));
        ticket.addProperty("cashOut", taken ? "ACCEPTED" : "REJECTED");
        if (taken) {
            ticket.addProperty("status", "EARLY_CASHED");
            ticket.addProperty("result", "EARLY_CASHED_OUT");
            ticket.addProperty("totalTaking", offer);
            credit(user(request), offer);
        }
        return Backend.Response.ok(new JsonObject());
    }

    /** How the ticket's last early cash-out ended; none asked for answers 404. */
    private Backend.Response cashOutStatus(Backend.Request request) {
        List<JsonObject> placed = tickets(request);
        JsonObject ticket = placed == null ? null : find(placed, request.group(1));
        if (ticket == null || !ticket.has("cashOut")) {
            return Backend.Response.json(404, "{\"code\":\"JALVEDOR_NOT_FOUND\"}");
        }
        JsonObject status = new JsonObject();
        status.add("status", ticket.get("cashOut"));
        return Backend.Response.ok(status);
    }

    /** Adds to the user's balance as the slip endpoints keep it ({@code "balance:<username>"}, else the account's overview). */
    @SuppressWarnings("unchecked")
    private void credit(String user, double amount) {
        Object users = backend.state.get("account.users");
        Object account = users instanceof Map ? ((Map<String, Object>) users).get(user) : null;
        JsonObject overview = account instanceof JsonObject && ((JsonObject) account).has("overview")
                ? ((JsonObject) account).getAsJsonObject("overview") : null;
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

    /** The early cash-out offered for an open ticket: a share of its potential win, until the offer changes. */
    static double offer(JsonObject ticket) {
        if (ticket.has("offer")) {
            return ticket.get("offer").getAsDouble();
        }
        return Math.round(amounts(ticket)[2] * 0.8 * 100) / 100.0;
    }

    static JsonObject find(List<JsonObject> placed, String number) {
        for (JsonObject ticket : placed) {
            if (ticket.get("ticketId").getAsString().equals(number)) {
                return ticket;
            }
        }
        return null;
    }

    /** The CMS's settings of the bet detail: how long and how often an early cash-out's status is asked. */
    private static JsonObject detailConfiguration() {
        JsonObject configuration = new JsonObject();
        configuration.addProperty("ecMaxWaitDurationMs", 5000);
        configuration.addProperty("ecRetryIntervalMs", 1000);
        return configuration;
    }

    /**
     * The legacy history's page of one ticket kind ({@code ticket/<letter>/list}): the kept tickets of that kind, newest
     * first, narrowed by the {@code status}, {@code types} (mode) and {@code from}/{@code to} headers, from {@code offset}
     * for {@code limit} tickets, as the list's ticket previews.
     */
    private Backend.Response legacyList(Backend.Request request) {
        List<JsonObject> placed = tickets(request);
        if (placed == null) {
            return Backend.Response.json(401, "{\"error\":\"not logged in\"}");
        }
        String status = request.headers.get("status");
        String mode = request.headers.get("types");
        LocalDate from = date(request.headers.get("from"));
        LocalDate to = date(request.headers.get("to"));
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject ticket : placed) {
            LocalDate day = Instant.ofEpochMilli(ticket.get("placed").getAsLong()).atZone(ZoneId.systemDefault()).toLocalDate();
            JsonObject preview = preview(ticket);
            if (ticket.get("kind").getAsString().charAt(0) == request.group(1).charAt(0)
                    && (status == null || status.equals(preview.get("status").getAsString()))
                    && (mode == null || mode.equals(preview.get("mode").getAsString()))
                    && (from == null || !day.isBefore(from))
                    && (to == null || !day.isAfter(to))) {
                matching.add(preview);
            }
        }
        Collections.reverse(matching);
        int offset = request.headers.containsKey("offset") ? Integer.parseInt(request.headers.get("offset")) : 0;
        int limit = request.headers.containsKey("limit") ? Integer.parseInt(request.headers.get("limit")) : matching.size();
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(matching.size(), offset + limit); i++) {
            page.add(matching.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.add("ticket", page);
        return Backend.Response.ok(answer);
    }

    /**
     * The legacy history's list with the combined slip on ({@code v4/jalvedor-view/list-ticket}): the kept tickets,
     * newest first, narrowed by {@code jalvedorState} and {@code jalvedorResult}, paged by {@code page} and {@code size},
     * as jalvedor views (an open ticket ACCEPTED, a cancelled one CANCELLED, an early cashed one CASHED_OUT).
     */
    private Backend.Response viewList(Backend.Request request) {
        List<JsonObject> placed = tickets(request);
        if (placed == null) {
            return Backend.Response.json(401, "{\"error\":\"not logged in\"}");
        }
        String state = request.query.get("jalvedorState");
        String result = request.query.get("jalvedorResult");
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject ticket : placed) {
            JsonObject view = view(ticket);
            if ((state == null || state.equals(view.get("jalvedorState").getAsString()))
                    && (result == null || view.has("jalvedorResult") && result.equals(view.get("jalvedorResult").getAsString()))) {
                matching.add(view);
            }
        }
        return newestFirst(request, matching, "size");
    }

    /** The matching tickets newest first, the page {@code page} of the size that {@code sizeParameter} asks (all at once without it). */
    private static Backend.Response newestFirst(Backend.Request request, List<JsonObject> matching, String sizeParameter) {
        Collections.reverse(matching);
        int size = request.query.containsKey(sizeParameter) ? Integer.parseInt(request.query.get(sizeParameter)) : matching.size();
        int page = request.query.containsKey("page") ? Integer.parseInt(request.query.get("page")) : 0;
        JsonArray answer = new JsonArray();
        for (int i = page * size; i < Math.min(matching.size(), (page + 1) * size); i++) {
            answer.add(matching.get(i));
        }
        return Backend.Response.ok(answer);
    }

    /** A kept ticket as a jalvedor view of the v4 list. */
    private static JsonObject view(JsonObject ticket) {
        double[] amounts = amounts(ticket);
        String status = ticket.get("status").getAsString();
        JsonObject view = new JsonObject();
        view.addProperty("jalvedorNumber", ticket.get("ticketId").getAsString());
        view.addProperty("jalvedorState", status.equals("CANCELED") ? "CANCELLED" : status.equals("EARLY_CASHED") ? "CASHED_OUT" : "ACCEPTED");
        view.addProperty("jalvedorType", mode(ticket).equals("SYSTEM") ? "LEG_COMBI" : mode(ticket));
        JsonArray products = new JsonArray();
        products.add(category(ticket).equals("SB_LIVE") ? "LIVE" : "PREMATCH");
        view.add("productOrigin", products);
        view.addProperty("currency", "PLN");
        view.addProperty("oddsTotal", amounts[1]);
        view.addProperty("potentialWinning", amounts[2]);
        JsonObject placement = new JsonObject();
        placement.addProperty("paid", amounts[0]);
        placement.addProperty("time", Instant.ofEpochMilli(ticket.get("placed").getAsLong()).toString());
        view.add("placementDetails", placement);
        return view;
    }

    /** The mode a kept ticket was placed with, as the legacy ticket names it: SOLO, AKO or SYSTEM (a combined slip's LEG_COMBI). */
    static String mode(JsonObject ticket) {
        if (ticket.has("ticket")) {
            return ticket.getAsJsonObject("ticket").get("mode").getAsString();
        }
        return legs(ticket).size() < 2 ? "SOLO" : ticket.getAsJsonObject("jalvedor").get("jalvedorType").getAsString().equals("LEG_COMBI") ? "SYSTEM" : "AKO";
    }

    /** A kept ticket as the legacy list's ticket preview. */
    private static JsonObject preview(JsonObject ticket) {
        List<String[]> legs = legs(ticket);
        double[] amounts = amounts(ticket);
        String kind = ticket.get("kind").getAsString();
        JsonObject preview = new JsonObject();
        preview.addProperty("ticketID", ticket.get("ticketId").getAsString());
        preview.addProperty("kind", kind.equals("COMBINED") ? "MAIN" : kind);
        preview.addProperty("status", ticket.get("status").getAsString());
        preview.addProperty("mode", mode(ticket));
        preview.addProperty("totalPrice", amounts[0]);
        // a sold ticket's prize is what it paid (its taking), an open or cancelled one's its possible win
        preview.addProperty("totalPrize", "EARLY_CASHED".equals(ticket.get("status").getAsString()) ? ticket.get("totalTaking").getAsDouble() : amounts[2]);
        preview.addProperty("oddsValue", amounts[1]);
        preview.addProperty("oddsCount", legs.size());
        preview.addProperty("oddName", legs.isEmpty() ? null : legs.get(0)[0]);
        preview.addProperty("dateTimeZonedTime", Instant.ofEpochMilli(ticket.get("placed").getAsLong()).toString());
        preview.addProperty("currencyCode", "PLN");
        return preview;
    }

    /** A query value the app repeats (a list) arrives comma-joined. */
    private static List<String> values(Backend.Request request, String name) {
        String value = request.query.get(name);
        return value == null || value.isEmpty() ? Collections.emptyList() : Arrays.asList(value.split(","));
    }

    /** The app sends a date as its Calendar's text; its time in milliseconds names the day. */
    private static LocalDate date(String calendar) {
        if (calendar == null) {
            return null;
        }
        Matcher time = CALENDAR_TIME.matcher(calendar);
        if (time.find()) {
            return Instant.ofEpochMilli(Long.parseLong(time.group(1))).atZone(ZoneId.systemDefault()).toLocalDate();
        }
        // the app's Retrofit sends a Calendar as yyyy-MM-dd (CalendarConverterFactory)
        return calendar.matches("\\d{4}-\\d{2}-\\d{2}") ? LocalDate.parse(calendar) : null;
    }

    private static String category(JsonObject ticket) {
        String kind = ticket.get("kind").getAsString();
        return kind.equals("COMBINED") ? "SB_COMBINED" : kind.equals("LIVE") ? "SB_LIVE" : "SB_PREMATCH";
    }

    /** The legs of a kept ticket as fixture, market, selection, odd, sport, tournament, selection id (and the leg's start). */
    static List<String[]> legs(JsonObject ticket) {
        List<String[]> legs = new ArrayList<>();
        if (ticket.has("jalvedor")) {
            for (JsonElement leg : ticket.getAsJsonObject("jalvedor").getAsJsonArray("legs")) {
                JsonObject selection = leg.getAsJsonObject().getAsJsonObject("selection");
                JsonObject odd = selection.getAsJsonObject("selection");
                legs.add(new String[]{name(selection, "fixture"), name(selection, "market"), odd.get("name").getAsString(),
                        odd.get("odds").getAsString(), name(selection, "sport"), name(selection, "tournament"), odd.get("selectionId").getAsString(),
                        selection.has("fixture") ? text(selection.getAsJsonObject("fixture"), "startTime") : null});
            }
        } else {
            for (JsonElement element : ticket.getAsJsonObject("ticket").getAsJsonArray("items")) {
                JsonObject item = element.getAsJsonObject();
                JsonObject odd = item.getAsJsonObject("selectedOdds");
                legs.add(new String[]{text(item, "name"), text(item, "subName"), odd.get("name").getAsString(),
                        odd.get("value").getAsString(), text(item, "sport"), text(item, "competition"), odd.get("id").getAsString(),
                        text(item, "start")});
            }
        }
        return legs;
    }

    private static String name(JsonObject selection, String part) {
        return selection.has(part) ? selection.getAsJsonObject(part).get("name").getAsString() : null;
    }

    private static String text(JsonObject item, String field) {
        return item.has(field) && !item.get(field).isJsonNull() ? item.get(field).getAsString() : null;
    }

    /** Stake, total odds and potential win of a kept ticket. */
    static double[] amounts(JsonObject ticket) {
        if (ticket.has("jalvedor")) {
            JsonObject jalvedor = ticket.getAsJsonObject("jalvedor");
            return new double[]{jalvedor.getAsJsonObject("stake").get("stakeTotal").getAsDouble(), jalvedor.get("totalOdds").getAsDouble(),
                    jalvedor.getAsJsonObject("potentialPayoutDetails").get("winGross").getAsDouble()};
        }
        JsonObject sent = ticket.getAsJsonObject("ticket");
        return new double[]{sent.get("totalBetValue").getAsDouble(), sent.get("totalOddsValue").getAsDouble(), sent.get("totalWin").getAsDouble()};
    }

    static String result(JsonObject ticket) {
        return ticket.has("result") ? ticket.get("result").getAsString() : "WAITING";
    }

    /** A kept ticket as an item of the history list. */
    private static JsonObject item(JsonObject ticket) {
        List<String[]> legs = legs(ticket);
        double[] amounts = amounts(ticket);
        String number = ticket.get("ticketId").getAsString();
        JsonObject item = new JsonObject();
        item.addProperty("champ", false);
        item.addProperty("currency", "PLN");
        item.addProperty("id", number);
        item.addProperty("number", number);
        item.addProperty("numberHashed", number);
        item.addProperty("legsCount", legs.size());
        item.addProperty("losingLegPercentage", 0.0);
        item.addProperty("winningLegPercentage", 0.0);
        item.addProperty("unknownLegPercentage", 100.0);
        item.addProperty("oddsTotal", amounts[1]);
        item.addProperty("payin", amounts[0]);
        item.addProperty("stake", amounts[0]);
        // a settled ticket's win is what it paid (its taking), as the legacy detail shows it
        item.addProperty("potentialWinning", ticket.has("totalTaking") ? ticket.get("totalTaking").getAsDouble() : amounts[2]);
        item.addProperty("placementTime", Instant.ofEpochMilli(ticket.get("placed").getAsLong()).toString());
        item.addProperty("result", result(ticket));
        boolean open = "WAITING".equals(result(ticket));
        item.addProperty("earlyCashOutSellingStatus", open ? 0 : 1);
        if (open) {
            item.addProperty("earlyCashOutSellingPrice", offer(ticket));
        }
        item.addProperty("type", mode(ticket).equals("SYSTEM") ? "LEG_COMBI" : mode(ticket));
        if (legs.isEmpty()) {
            item.add("firstLeg", new JsonObject());
        } else {
            String[] leg = legs.get(0);
            JsonObject first = new JsonObject();
            first.addProperty("fixtureName", leg[0]);
            first.addProperty("marketName", leg[1]);
            first.addProperty("selectionName", leg[2]);
            first.addProperty("selectionOdd", Double.parseDouble(leg[3]));
            first.addProperty("sportName", leg[4]);
            first.addProperty("tournamentName", leg[5]);
            first.addProperty("type", "GAME");
            item.add("firstLeg", first);
        }
        return item;
    }

    /** The logged-in user's kept tickets (an empty list when none was placed), or null for a guest. */
    @SuppressWarnings("unchecked")
    List<JsonObject> tickets(Backend.Request request) {
        String user = user(request);
        if (user == null) {
            return null;
        }
        Object placed = backend.state.get("tickets:" + user);
        return placed instanceof List ? (List<JsonObject>) placed : Collections.emptyList();
    }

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
        if (token == null) {
            return null;
        }
        Object user = backend.state.get("session:" + token);
        if (user instanceof String) {
            return (String) user;
        }
        Object sessions = backend.state.get("account.sessions");
        if (sessions instanceof Map) {
            Object session = ((Map<String, Object>) sessions).get(token);
            if (session instanceof String[] && ((String[]) session).length > 1 && "logged".equals(((String[]) session)[1])) {
                return ((String[]) session)[0];
            }
        }
        return null;
    }
}
