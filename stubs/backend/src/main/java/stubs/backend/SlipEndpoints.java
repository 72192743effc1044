/*
 * Answers the legacy ticket and v4 bet slip calls from in-memory maps, with one selection table
 * built at registration from the offer, home and accumulator data files to name legs and price
 * them. A legacy change call finds or creates the ticket of its session, kind and ticket id,
 * applies its change and answers the ticket as ticketJson recomputes it; v4 calls edit a slip by
 * id and answer it as view recomputes it. Placing either kind checks login, changed odds against
 * the requested policy and the stake limits, then keeps the placed ticket under tickets:<user>
 * before lowering the balance.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The bet slip's endpoints, both generations: the legacy ticket ({@code ticket/{kind}/...}, one ticket a session, kind
 * and channel, answered as a TicketOperationResult) and the combined v4 bet slip ({@code v4/betslips...}, answered as
 * the jalvedor). A slip keeps its selections and stake; the odds and names come from what the app sends and from the
 * offer the app shows: the prematch offer, {@code data/prematch-offer.json} (a selection's id is its odd's id without
 * the three-letter prefix, as the app sends it), the live offer, {@code data/live-offer.json}, the home page's
 * events, {@code data/home-events.json}, the old home's top events ({@code topEvents} of {@code data/home-homepage.json},
 * ids as the prematch offer's) and the new home's premade accumulators ({@code premadeAko} of {@code data/home-cms.json});
 * the stake limits from {@code data/slip-limits.json}.
 *
 * Sending a slip checks the logged-in user, the stake against the limits and the user's balance, and each odd against
 * its current value as the odds-change policy asks; an accepted slip takes the stake off the balance and is kept for
 * the history.
 *
 * Shared state ({@link Backend#state}): the session cookie {@code SESSION=<token>} names the user through
 * {@code "session:<token>"} (a username); the balance is {@code "balance:<username>"} (a Double), taken at first use
 * from the account part's {@code "account.users"} overview and written back there too; a placed ticket is added to
 * {@code "tickets:<username>"} (a List of JsonObject); the current value of an odd may be set as
 * {@code "odd:<selectionId>"} (a Double), which is how an odd changes after it was put on a slip. A combined slip's
 * combinations and bonuses are {@link SlipSystems}'.
 */
public final class SlipEndpoints implements Backend.Endpoints {

    private static final String ANY = "(?:.*/)?";

    private Backend backend;
    private JsonObject limits;
    private final Map<String, JsonObject> offer = new LinkedHashMap<>();
    /** Legacy tickets by session, kind and channel. */
    private final Map<String, JsonObject> tickets = new LinkedHashMap<>();
    /** Legacy operation results by transaction id, for resolve. */
    private final Map<String, JsonObject> transactions = new LinkedHashMap<>();
    /** v4 bet slips by id. */
    private final Map<String, JsonObject> betslips = new LinkedHashMap<>();
    private int nextTicketNumber = 1;
    /** The ticket bonuses the backend offers. */
    private JsonArray enhancements;

    @Override
    public void register(Backend backend) {
        this.backend = backend;
        backend.state.put("slip", this);
        limits = Backend.dataJson("slip-limits.json").getAsJsonObject();
        for (JsonElement sport : Backend.dataJson("prematch-offer.json").getAsJsonObject().getAsJsonArray("sports")) {
            for (JsonElement league : sport.getAsJsonObject().getAsJsonArray("leagues")) {
                for (JsonElement competition : league.getAsJsonObject().getAsJsonArray("competitions")) {
                    for (JsonElement match : competition.getAsJsonObject().getAsJsonArray("matches")) {
                        JsonObject m = match.getAsJsonObject();
                        String fixture = m.get("participantH1").getAsString() + " - " + m.get("participantA1").getAsString();
                        int number = Integer.parseInt(m.get("matchid").getAsString().substring(3));
                        int marketNumber = number * 10;
                        for (JsonElement market : m.getAsJsonArray("markets")) {
                            String marketName = market.getAsJsonObject().get("nameMarket").getAsString();
                            for (JsonElement odd : market.getAsJsonObject().getAsJsonArray("odds")) {
                                JsonObject o = odd.getAsJsonObject();
                                offer(o.get("id").getAsString().substring(3), m.get("matchid").getAsString(), number, marketNumber, false,
                                        sport.getAsJsonObject().get("nameSport").getAsString(),
                                        competition.getAsJsonObject().get("nameCompetition").getAsString(), fixture, marketName,
                                        o.get("nameOdds").getAsString(), o.get("value").getAsDouble());
                                offer.get(o.get("id").getAsString().substring(3)).add("start", m.get("matchDateTime"));
                            }
                            marketNumber++;
                        }
                    }
                }
            }
        }
        // the live offer's odds (the live tab's and the live detail's); an odd the home page's events list too takes their names
        JsonObject live = Backend.dataJson("live-offer.json").getAsJsonObject();
        for (JsonElement sport : live.getAsJsonArray("sports")) {
            for (JsonElement match : sport.getAsJsonObject().getAsJsonArray("matches")) {
                JsonObject m = match.getAsJsonObject();
                int number = m.get("matchId").getAsInt();
                String start = Instant.now().minusSeconds(60L * m.get("minutesPlayed").getAsInt()).truncatedTo(ChronoUnit.SECONDS).toString();
                for (JsonElement market : m.getAsJsonArray("markets")) {
                    JsonObject k = market.getAsJsonObject();
                    for (JsonElement odd : k.getAsJsonArray("odds")) {
                        JsonObject o = odd.getAsJsonObject();
                        offer(o.get("id").getAsString(), "L" + live.get("site").getAsString() + number, number, k.get("marketId").getAsInt(), true,
                                pl(sport.getAsJsonObject(), "names"), pl(m, "competition"), pl(m, "home") + " - " + pl(m, "away"), pl(k, "name"),
                                pl(o, "name"), o.get("value").getAsDouble());
                        offer.get(o.get("id").getAsString()).addProperty("start", start);
                    }
                }
            }
        }
        for (JsonElement element : Backend.dataJson("home-events.json").getAsJsonArray()) {
            JsonObject event = element.getAsJsonObject();
            int number = event.get("id").getAsInt();
            for (JsonElement odd : event.getAsJsonArray("odds")) {
                JsonObject o = odd.getAsJsonObject();
                offer(o.get("id").getAsString(), event.get("id").getAsString(), number, number * 10, event.get("live").getAsBoolean(),
                        event.get("sportName").getAsString(), event.get("competition").getAsString(),
                        event.get("home").getAsString() + " - " + event.get("away").getAsString(), event.get("market").getAsString(),
                        o.get("name").getAsString(), o.get("value").getAsDouble());
                offer.get(o.get("id").getAsString()).add("start", event.get("start"));
            }
        }
        // the old home's top events, their odds' ids as the prematch offer's, and the new home's premade accumulators
        for (JsonElement element : Backend.dataJson("home-homepage.json").getAsJsonObject().getAsJsonArray("topEvents")) {
            JsonObject m = element.getAsJsonObject();
            int number = Integer.parseInt(m.get("matchid").getAsString().substring(3));
            int marketNumber = number * 10;
            for (JsonElement market : m.getAsJsonArray("markets")) {
                for (JsonElement odd : market.getAsJsonObject().getAsJsonArray("odds")) {
                    JsonObject o = odd.getAsJsonObject();
                    offer(o.get("id").getAsString().substring(3), m.get("matchid").getAsString(), number, marketNumber, false,
                            m.get("ikonaApp").getAsString(), m.get("nameCompetition").getAsString(),
                            m.get("participantH1").getAsString() + " - " + m.get("participantA1").getAsString(),
                            market.getAsJsonObject().get("nameMarket").getAsString(), o.get("nameOdds").getAsString(), o.get("value").getAsDouble());
                }
                marketNumber++;
            }
        }
        for (JsonElement element : Backend.dataJson("home-cms.json").getAsJsonObject().getAsJsonArray("premadeAko")) {
            JsonObject ako = element.getAsJsonObject();
            offer(ako.get("selectionId").getAsString(), ako.get("eventId").getAsString(), ako.get("eventId").getAsInt(), ako.get("marketId").getAsInt(), false,
                    "", "", ako.get("eventName").getAsString(), "", ako.get("name").getAsString(), ako.get("value").getAsDouble());
            offer.get(ako.get("selectionId").getAsString()).addProperty("start", Instant.ofEpochMilli(ako.get("eventDateTimeLong").getAsLong()).toString());
        }

        String ticket = ANY + "ticket/([MLEC])/";
        backend.route("POST", ticket + "addbet", r -> change(r, this::addBet));
        backend.route("POST", ticket + "removebet", r -> change(r, this::removeBet));
        backend.route("POST", ticket + "setbetvalue", r -> change(r, (t, q) -> t.addProperty("stake", number(q.headers.get("value")))));
        backend.route("POST", ticket + "setbetvaluecombination", r -> change(r, (t, q) -> t.addProperty("stake", number(q.headers.get("value")))));
        backend.route("POST", ticket + "changebetsumgroup", r -> change(r, (t, q) -> t.addProperty("stake", number(q.headers.get("value")))));
        backend.route("POST", ticket + "changetype", r -> change(r, (t, q) -> t.addProperty("mode", q.headers.get("newtype"))));
        backend.route("POST", ticket + "changebetgroup", r -> change(r, this::changeGroup));
        backend.route("POST", ticket + "setpaymentkind", r -> change(r, (t, q) -> t.addProperty("paymentKind", q.headers.get("paymentkind"))));
        backend.route("POST", ticket + "setchampionshiptype", r -> change(r, (t, q) -> t.addProperty("championshipType", q.headers.get("newvalue"))));
        backend.route("POST", ticket + "changeSource", r -> change(r, (t, q) -> t.addProperty("sourceType", q.headers.get("sourcetype"))));
        backend.route("POST", ticket + "clear", r -> change(r, (t, q) -> t.add("items", new JsonArray())));
        backend.route("POST", ticket + "refresh", r -> change(r, (t, q) -> takeChangedOdds(t)));
        backend.route("POST", ticket + "prepare", r -> change(r, (t, q) -> { }));
        backend.route("POST", ticket + "actualize", r -> change(r, this::actualize));
        backend.route("POST", ticket + "import", r -> change(r, this::importTicket));
        backend.route("POST", ANY + "ticket/mark", r -> {
            JsonObject slip = ticket(r, r.headers.get("kind"));
            mark(slip, Integer.parseInt(r.headers.get("index")) + 1, Boolean.parseBoolean(r.headers.get("value")));
            return Backend.Response.ok(result(slip, "VALID", null));
        });
        backend.route("POST", ticket + "accept", this::accept);
        backend.route("POST", ticket + "(resolve|confirm|stop)", this::resolve);
        backend.route("POST", ticket + "cancel", r -> {
            JsonObject placed = HistoryEndpoints.cancel(backend, user(r), r.headers.get("ticketid")); // a placed ticket's cancel
            return placed != null ? Backend.Response.ok(placed) : resolve(r);
        });
        backend.route("POST", ANY + "v1/ticket/([MLEC])/info", this::info);
        backend.route("POST", ANY + "ticket/miniscoreboards", r -> Backend.Response.ok("[]"));

        String slip = ANY + "v4/betslips/([^/]+)";
        backend.route("POST", ANY + "v4/betslips", this::createBetslip);
        backend.route("POST", ANY + "v4/betslips/copy", this::copyBetslip);
        backend.route("GET", slip, r -> betslip(r, s -> { }));
        backend.route("DELETE", slip, r -> betslips.remove(r.group(1)) == null ? notFound() : Backend.Response.ok("{}"));
        backend.route("POST", slip + "/legs", r -> betslip(r, s -> addLeg(s, r.query.get("selectionId"), null)));
        backend.route("DELETE", slip + "/legs/([0-9]+)", r -> betslip(r, s -> removeLeg(s, r.group(2))));
        backend.route("PATCH", slip + "/set-stake", r -> betslip(r, s -> {
            if (r.query.get("stakeType") != null) {
                SlipSystems.setStake(s, r.query.get("stakeType"), Integer.parseInt(r.query.get("systemIndex")), number(r.query.get("amount")));
            } else {
                setStake(s, number(r.query.get("amount")));
            }
        }));
        backend.route("PATCH", slip + "/set-combi-stake", r -> betslip(r, s -> setStake(s, number(r.query.get("amount")))));
        backend.route("PATCH", slip + "/set-jalvedor-type", r -> betslip(r, s -> s.addProperty("jalvedorType", r.query.get("jalvedorType"))));
        backend.route("PATCH", slip + "/switch-payment-type", r -> betslip(r, s -> s.addProperty("paymentType", r.query.get("paymentType"))));
        backend.route("PATCH", slip + "/switch-channel", r -> betslip(r, s -> s.addProperty("channel", r.query.get("channel"))));
        backend.route("PATCH", slip + "/accept-changes", r -> betslip(r, this::acceptChanges));
        backend.route("PATCH", slip + "/combi/select-system", r -> betslip(r, s -> SlipSystems.select(s, Boolean.parseBoolean(r.query.get("state")), Integer.parseInt(r.query.get("systemIndex")))));
        backend.route("PATCH", slip + "/legs/([0-9]+)/set-group", r -> betslip(r, s -> setLegGroup(s, r.group(2), r.query.get("groupLetter"))));
        backend.route("PATCH", slip + "/bonuses/([^/]+)/toggle", r -> betslip(r, s -> SlipSystems.toggleBonus(s, r.group(2), r.query.get("bonusId"))));
        backend.route("POST", slip + "/submit", this::submit);
        backend.route("GET", ANY + "cms-client/configuration/jalvedor_user_settings", r -> Backend.Response.ok(limits.get("settings")));
        backend.route("GET", ANY + "cms-client/jalvedor/settings", r -> Backend.Response.ok(userSettings(r)));
        backend.route("POST", ANY + "cms-client/jalvedor/settings", r -> {
            backend.state.put("slipSettings:" + user(r), r.json());
            return Backend.Response.ok("{}");
        });
        backend.route("GET", ANY + "pams/api/user/balances", this::balances);
        enhancements = Backend.dataJson("slip-enhancements.json").getAsJsonArray();
        backend.route("GET", ANY + "jalvedorEnhancements", this::offeredEnhancements);
        backend.route("POST", ANY + "jalvedorEnhancements/([^/]+)", this::activateEnhancement);
    }

    /** The Polish one of a live offer's names. */
    private static String pl(JsonObject o, String key) {
        return o.getAsJsonObject(key).get("pl").getAsString();
    }

    /** One selection of the offer, by the id the app sends for it. */
    private void offer(String id, String eventId, int fixtureId, int marketId, boolean live, String sport, String tournament,
                       String fixture, String market, String name, double odds) {
        JsonObject selection = new JsonObject();
        selection.addProperty("eventId", eventId);
        selection.addProperty("fixtureId", fixtureId);
        selection.addProperty("marketId", marketId);
        selection.addProperty("live", live);
        selection.addProperty("sport", sport);
        selection.addProperty("tournament", tournament);
        selection.addProperty("fixture", fixture);
        selection.addProperty("market", market);
        selection.addProperty("name", name);
        selection.addProperty("odds", odds);
        offer.put(id, selection);
    }

    // ---- ticket bonuses (enhancements): offered to a logged-in user until activated ----

    private Backend.Response offeredEnhancements(Backend.Request request) {
        String user = user(request);
        if (user == null) {
            return Backend.Response.json(401, "{\"error\":\"not logged in\"}");
        }
        JsonArray offered = new JsonArray();
        for (JsonElement enhancement : enhancements) {
            String systemName = enhancement.getAsJsonObject().get("systemName").getAsString();
            if (!systemName.equals(backend.state.get("enhancement:" + user))) {
                offered.add(enhancement);
            }
        }
        return Backend.Response.ok(offered);
    }

    /** Activates an offered bonus for the user's tickets: it is kept as the user's bonus and no longer offered. */
    private Backend.Response activateEnhancement(Backend.Request request) {
        String user = user(request);
        if (user == null) {
            return Backend.Response.json(401, "{\"error\":\"not logged in\"}");
        }
        String systemName = request.group(1);
        for (JsonElement enhancement : enhancements) {
            if (enhancement.getAsJsonObject().get("systemName").getAsString().equals(systemName)) {
                backend.state.put("enhancement:" + user, systemName);
                return Backend.Response.ok("{}");
            }
        }
        return notFound();
    }

    // ---- shared: users, balances, odds ----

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
        // the v4 bet slip sends the session as a header
        return request.headers.get("ftn-customer-session-id");
    }

    /**
     * The logged-in user of the request, or null: {@code "session:<token>"} (a username), else the account part's
     * session table if it shares one as {@code "account.sessions"} (token -> {username, state}).
     */
    @SuppressWarnings("unchecked")
    private String user(Backend.Request request) {
        String token = session(request);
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

    @SuppressWarnings("unchecked")
    private JsonObject overview(String user) {
        Object users = backend.state.get("account.users");
        if (users instanceof Map) {
            Object account = ((Map<String, Object>) users).get(user);
            if (account instanceof JsonObject && ((JsonObject) account).has("overview")) {
                return ((JsonObject) account).getAsJsonObject("overview");
            }
        }
        return null;
    }

    private double balance(String user) {
        Object balance = backend.state.get("balance:" + user);
        if (balance instanceof Number) {
            return ((Number) balance).doubleValue();
        }
        JsonObject overview = overview(user);
        return overview != null && overview.has("balance") ? overview.get("balance").getAsDouble() : 0.0;
    }

    private void setBalance(String user, double balance) {
        double rounded = Math.round(balance * 100) / 100.0;
        backend.state.put("balance:" + user, rounded);
        JsonObject overview = overview(user);
        if (overview != null) {
            overview.addProperty("balance", rounded);
        }
        ((AccountEndpoints) backend.state.get("account")).balanceChanged(user);
    }

    @SuppressWarnings("unchecked")
    private void keepForHistory(String user, JsonObject placed) {
        ((List<JsonObject>) backend.state.computeIfAbsent("tickets:" + user, k -> new ArrayList<JsonObject>())).add(placed);
    }

    /** The odd's value now: a value set in the shared state, else the offer's, else the given one. */
    private double currentOdd(String selectionId, double given) {
        Object changed = backend.state.get("odd:" + selectionId);
        if (changed instanceof Number) {
            return ((Number) changed).doubleValue();
        }
        JsonObject selection = offer.get(selectionId);
        return selection != null ? selection.get("odds").getAsDouble() : given;
    }

    private static double number(String value) {
        return value == null || value.isEmpty() ? 0.0 : Double.parseDouble(value);
    }

    static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    /** The stake left after the handling fee, the net stake: a win is the net stake times the odds. */
    private double net(double stake) {
        return stake * (1 - limits.get("handlingFeeRate").getAsDouble());
    }

    /** Limit checks shared by both slips: a message code, or null when the stake may be placed. */
    private Integer stakeError(String user, double stake, double win) {
        if (stake < limits.get("minStake").getAsDouble()) {
            return 371;
        }
        if (stake > limits.get("maxStake").getAsDouble() || win > limits.get("maxWin").getAsDouble()) {
            return 370;
        }
        if (stake > balance(user)) {
            return 116;
        }
        return null;
    }

    private static Backend.Response notFound() {
        return Backend.Response.json(404, "{\"error\":\"not found\"}");
    }

    // ---- legacy ticket ----

    private interface Change {
        void apply(JsonObject ticket, Backend.Request request) throws Exception;
    }

    private String key(Backend.Request request, String kind) {
        String token = session(request);
        return (token == null ? "anonymous" : token) + "|" + kind + "|" + request.headers.getOrDefault("ticketid", "1");
    }

    /** A login keeps the slips of the session it came from (a guest's): they move to the new session [to]. */
    void keepSlips(String from, String to) {
        for (String key : new ArrayList<>(tickets.keySet())) {
            if (key.startsWith((from == null ? "anonymous" : from) + "|")) {
                tickets.put(to + key.substring(key.indexOf('|')), tickets.remove(key));
            }
        }
    }

    private JsonObject ticket(Backend.Request request, String kind) {
        return tickets.computeIfAbsent(key(request, kind), k -> {
            JsonObject ticket = new JsonObject();
            ticket.addProperty("kind", kindName(kind));
            ticket.add("items", new JsonArray());
            ticket.addProperty("stake", limits.get("defaultStake").getAsDouble());
            ticket.addProperty("paymentKind", "CREDIT");
            return ticket;
        });
    }

    private static String kindName(String letter) {
        switch (letter) {
            case "L":
                return "LIVE";
            case "E":
                return "EGAMES";
            case "C":
                return "COMBINED";
            default:
                return "MAIN";
        }
    }

    private Backend.Response change(Backend.Request request, Change change) throws Exception {
        JsonObject ticket = ticket(request, request.group(1));
        change.apply(ticket, request);
        enhance(ticket, user(request));
        return Backend.Response.ok(result(ticket, "VALID", null));
    }

    /** The ticket bonus the user activated goes with the ticket (its win multiplier, as the bonus offers it). */
    private void enhance(JsonObject ticket, String user) {
        ticket.remove("enhancement");
        for (JsonElement enhancement : enhancements) {
            if (enhancement.getAsJsonObject().get("systemName").getAsString().equals(backend.state.get("enhancement:" + user))) {
                ticket.add("enhancement", enhancement.getAsJsonObject().get("outcome"));
            }
        }
    }

    private void addBet(JsonObject ticket, Backend.Request request) {
        String tipId = request.headers.get("tipid");
        JsonArray items = ticket.getAsJsonArray("items");
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get("selectedId").getAsString().equals(tipId)) {
                return;
            }
        }
        JsonObject selection = offer.get(tipId);
        double value = currentOdd(tipId, number(request.headers.get("value")));
        JsonObject item = new JsonObject();
        item.addProperty("selectedId", Integer.parseInt(tipId));
        item.addProperty("info", request.headers.get("info") == null ? null : Integer.valueOf(request.headers.get("info")));
        item.addProperty("itemId", Integer.parseInt(tipId));
        item.addProperty("active", true);
        item.addProperty("kind", ticket.get("kind").getAsString());
        if (selection != null) {
            item.addProperty("name", selection.get("fixture").getAsString());
            item.addProperty("subName", selection.get("market").getAsString());
            item.addProperty("sport", selection.get("sport").getAsString());
            item.addProperty("competition", selection.get("tournament").getAsString());
            item.addProperty("eventId", selection.get("eventId").getAsString());
            item.add("start", selection.get("start"));
        }
        JsonObject odd = new JsonObject();
        odd.addProperty("id", Integer.parseInt(tipId));
        odd.addProperty("name", selection != null ? selection.get("name").getAsString() : tipId);
        odd.addProperty("value", String.valueOf(value));
        item.add("selectedOdds", odd);
        items.add(item);
    }

    private void removeBet(JsonObject ticket, Backend.Request request) {
        String tipId = request.headers.get("tipid");
        JsonArray kept = new JsonArray();
        for (JsonElement item : ticket.getAsJsonArray("items")) {
            if (!item.getAsJsonObject().get("selectedId").getAsString().equals(tipId)) {
                kept.add(item);
            }
        }
        ticket.add("items", kept);
    }

    private void changeGroup(JsonObject ticket, Backend.Request request) {
        for (JsonElement item : ticket.getAsJsonArray("items")) {
            if (item.getAsJsonObject().get("selectedId").getAsString().equals(request.headers.get("tipid"))) {
                item.getAsJsonObject().addProperty("group", request.headers.get("newgroup"));
            }
        }
    }

    /**
     * Copies a placed ticket of this user (or one leg of it), or a ticket shared in the arena (its legs' selections), into
     * the slip.
     */
    @SuppressWarnings("unchecked")
    private void importTicket(JsonObject ticket, Backend.Request request) {
        for (JsonElement shared : Backend.dataJson("home-inspirations.json").getAsJsonArray()) {
            if (shared.getAsJsonObject().get("jalvedorNumber").getAsString().equals(request.headers.get("srcticketid"))) {
                ticket.add("items", new JsonArray());
                for (JsonElement leg : shared.getAsJsonObject().getAsJsonArray("legs")) {
                    if (leg.getAsJsonObject().has("selectionId")) {
                        addBet(ticket, new Backend.Request(request.method, request.path, request.query,
                                Map.of("tipid", leg.getAsJsonObject().get("selectionId").getAsString()), null, request.match));
                    }
                }
            }
        }
        Object placed = backend.state.get("tickets:" + user(request));
        if (placed instanceof List) {
            for (JsonObject old : (List<JsonObject>) placed) {
                if (old.get("ticketId").getAsString().equals(request.headers.get("srcticketid"))) {
                    JsonArray items = new JsonArray();
                    for (JsonElement item : old.getAsJsonObject("ticket").getAsJsonArray("items")) {
                        // a leg's copy (srcLegId, the leg's selection) takes that leg only
                        if (request.headers.get("srclegid") == null
                                || item.getAsJsonObject().get("selectedId").getAsString().equals(request.headers.get("srclegid"))) {
                            items.add(item.deepCopy());
                        }
                    }
                    ticket.add("items", items);
                }
            }
        }
    }

    /**
     * The odds the app holds (the actualizeRequestJSON header: selection id to its odd) against the current ones: a
     * changed odd is taken over and marked (the app's OddState: 1 higher, 2 lower) until the user takes it.
     */
    private void actualize(JsonObject ticket, Backend.Request request) {
        String held = request.headers.get("actualizerequestjson");
        JsonObject odds = held == null ? new JsonObject() : com.google.gson.JsonParser.parseString(held).getAsJsonObject().getAsJsonObject("odds");
        for (JsonElement element : ticket.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            String id = item.get("selectedId").getAsString();
            double old = odds != null && odds.has(id) ? Double.parseDouble(odds.getAsJsonArray(id).get(0).getAsString()) : odd(item);
            double now = currentOdd(id, old);
            if (now != old) {
                item.getAsJsonObject("selectedOdds").addProperty("value", String.valueOf(now));
                item.getAsJsonObject("selectedOdds").addProperty("oddState", now > old ? 1 : 2);
            }
        }
    }

    /** The user takes the changed odds: their marks go. */
    private static void takeChangedOdds(JsonObject ticket) {
        for (JsonElement item : ticket.getAsJsonArray("items")) {
            item.getAsJsonObject().getAsJsonObject("selectedOdds").remove("oddState");
        }
    }

    private static double odd(JsonObject item) {
        return Double.parseDouble(item.getAsJsonObject("selectedOdds").get("value").getAsString());
    }

    /** The ticket as the app reads it: mode, totals and potential win follow the items and the stake. */
    private JsonObject ticketJson(JsonObject ticket) {
        JsonObject json = ticket.deepCopy();
        JsonArray items = ticket.getAsJsonArray("items");
        double odds = 1.0;
        for (JsonElement item : items) {
            odds *= odd(item.getAsJsonObject());
        }
        odds = round(odds);
        double stake = ticket.get("stake").getAsDouble();
        String mode = ticket.has("mode") && items.size() > 1 ? ticket.get("mode").getAsString() : items.size() > 1 ? "AKO" : "SOLO";
        json.remove("stake");
        json.addProperty("mode", mode);
        JsonArray modes = new JsonArray();
        modes.add(items.size() > 1 ? "AKO" : "SOLO");
        if (items.size() > 1) {
            modes.add("SYSTEM");
        }
        json.add("availableMode", modes);
        json.remove("marked");
        json.addProperty("totalOddsValue", items.size() == 0 ? 0.0 : odds);
        if (mode.equals("SYSTEM")) {
            system(ticket, json, stake);
        } else {
            json.addProperty("totalBetValue", stake);
            json.addProperty("totalPayValue", stake);
            double win = items.size() == 0 ? 0.0 : round(net(stake) * odds);
            if (ticket.has("enhancement") && items.size() > 0) {
                // the activated bonus adds its share to the win
                double boost = ticket.get("enhancement").getAsDouble() - 1;
                json.addProperty("bonusAmount", round(win * boost));
                json.addProperty("bonusPercentage", round(boost * 100));
                win = round(win + win * boost);
            }
            json.addProperty("totalWin", win);
        }
        json.remove("enhancement");
        // the handling charge's share of the stake, as the combined slip's fee rate
        json.addProperty("handlingChargeRatio", limits.get("handlingFeeRate").getAsDouble());
        json.addProperty("currency", limits.get("currency").getAsString());
        return json;
    }

    /** Marks or unmarks the combinations of [size] free legs of a system ticket. */
    private static void mark(JsonObject ticket, int size, boolean marked) {
        JsonArray sizes = ticket.has("marked") ? ticket.getAsJsonArray("marked") : new JsonArray();
        sizes.remove(new com.google.gson.JsonPrimitive(size));
        if (marked) {
            sizes.add(size);
        }
        ticket.add("marked", sizes);
    }

    /**
     * A system ticket: its free legs (not fixed in group B) make combinations of each size, the fixed legs join every
     * combination. The combinations of the marked sizes share the stake evenly; the win is each one's odds on its share's net stake.
     */
    private void system(JsonObject ticket, JsonObject json, double stake) {
        List<Double> free = new ArrayList<>();
        double fixed = 1.0;
        for (JsonElement element : ticket.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            if (item.has("group") && item.get("group").getAsString().equals("B")) {
                fixed *= odd(item);
            } else {
                free.add(odd(item));
            }
        }
        // counts[k] combinations of k free legs, sums[k] the sum of their odds
        long[] counts = new long[free.size() + 1];
        double[] sums = new double[free.size() + 1];
        counts[0] = 1;
        sums[0] = 1.0;
        for (double odd : free) {
            for (int k = free.size(); k >= 1; k--) {
                counts[k] += counts[k - 1];
                sums[k] += sums[k - 1] * odd;
            }
        }
        JsonArray marked = ticket.has("marked") ? ticket.getAsJsonArray("marked") : new JsonArray();
        long combinations = 0;
        for (JsonElement size : marked) {
            combinations += size.getAsInt() < counts.length ? counts[size.getAsInt()] : 0;
        }
        double share = combinations == 0 ? 0.0 : stake / combinations;
        double win = 0.0;
        JsonArray betInfos = new JsonArray();
        for (int k = 1; k <= free.size(); k++) {
            boolean isMarked = marked.contains(new com.google.gson.JsonPrimitive(k));
            JsonObject info = new JsonObject();
            info.addProperty("betValue", round(share));
            info.addProperty("betSum", isMarked ? round(share * counts[k]) : 0.0);
            info.addProperty("number", counts[k]);
            info.addProperty("marked", isMarked);
            betInfos.add(info);
            win += isMarked ? net(share) * sums[k] * fixed : 0.0;
        }
        json.add("betInfos", betInfos);
        json.addProperty("totalBetValue", combinations == 0 ? 0.0 : stake);
        json.addProperty("totalPayValue", stake);
        json.addProperty("totalWin", round(win));
    }

    private JsonObject result(JsonObject ticket, String phase, JsonArray messages) {
        JsonObject result = new JsonObject();
        result.add("ticket", ticketJson(ticket));
        result.addProperty("operation", "FINISHED");
        result.addProperty("phase", phase);
        if (messages != null) {
            result.add("messages", messages);
        }
        return result;
    }

    private static JsonArray message(int betSysId) {
        JsonObject message = new JsonObject();
        message.addProperty("betSysId", betSysId);
        message.addProperty("category", "ERROR");
        JsonArray messages = new JsonArray();
        messages.add(message);
        return messages;
    }

    /**
     * Sends the ticket. Changed odds the user accepts are taken over into the slip; the changesHandlingType header says
     * which (IGNORE and TOLERATE any, UPWARD higher ones, NONE none). Any other change refuses it with message 306.
     */
    private Backend.Response accept(Backend.Request request) {
        JsonObject ticket = ticket(request, request.group(1));
        String transactionId = request.headers.get("transactionid");
        String user = user(request);
        JsonObject answer;
        if (user == null) {
            answer = result(ticket, "REJECTED", message(401));
        } else {
            String handling = request.headers.getOrDefault("changeshandlingtype", "NONE");
            boolean refused = false;
            for (JsonElement element : ticket.getAsJsonArray("items")) {
                JsonObject item = element.getAsJsonObject();
                double old = odd(item);
                double now = currentOdd(item.get("selectedId").getAsString(), old);
                refused |= now != old && !(handling.equals("IGNORE") || handling.equals("TOLERATE") || (handling.equals("UPWARD") && now > old));
            }
            if (!refused) {
                for (JsonElement element : ticket.getAsJsonArray("items")) {
                    JsonObject item = element.getAsJsonObject();
                    item.getAsJsonObject("selectedOdds").addProperty("value", String.valueOf(currentOdd(item.get("selectedId").getAsString(), odd(item))));
                }
            }
            JsonObject sent = ticketJson(ticket);
            Integer error = ticket.getAsJsonArray("items").size() == 0 ? Integer.valueOf(62)
                    : stakeError(user, sent.get("totalBetValue").getAsDouble(), sent.get("totalWin").getAsDouble());
            if (refused) {
                // as the app expects it: no ticket, and the app actualizes its odds
                answer = result(ticket, "VALID", message(306));
                answer.remove("ticket");
            } else if (error != null) {
                answer = result(ticket, "VALID", message(error));
            } else {
                String ticketId = String.format("%s%08d", request.group(1), nextTicketNumber++);
                answer = result(ticket, "ACCEPTED", null);
                answer.addProperty("ticketId", ticketId);
                JsonObject placed = new JsonObject();
                placed.addProperty("ticketId", ticketId);
                placed.addProperty("kind", ticket.get("kind").getAsString());
                placed.addProperty("status", "ACCEPTED");
                placed.addProperty("placed", System.currentTimeMillis());
                placed.add("ticket", sent);
                keepForHistory(user, placed);
                // after the ticket is kept: whoever sees the new balance finds the ticket
                setBalance(user, balance(user) - sent.get("totalBetValue").getAsDouble());
                ticket.add("items", new JsonArray());
            }
        }
        answer.addProperty("transactId", transactionId);
        if (transactionId != null) {
            transactions.put(transactionId, answer);
        }
        return Backend.Response.ok(answer);
    }

    private Backend.Response resolve(Backend.Request request) {
        JsonObject answer = transactions.get(request.headers.get("transactionid"));
        return answer != null ? Backend.Response.ok(answer) : Backend.Response.ok(result(ticket(request, request.group(1)), "VALID", null));
    }

    @SuppressWarnings("unchecked")
    private Backend.Response info(Backend.Request request) {
        Object placed = backend.state.get("tickets:" + user(request));
        if (placed instanceof List) {
            for (JsonObject old : (List<JsonObject>) placed) {
                if (old.get("ticketId").getAsString().equals(request.headers.get("ticketid"))) {
                    // a combined slip's jalvedor has no legacy ticket: its kind and mode as the legacy list names them (MAIN,
                    // SOLO, AKO or SYSTEM as placed), its total odds, fee ratio and currency as the legacy ticket's (the jalvedor's own), and its
                    // legs from legacyInfo
                    JsonObject info = old.has("ticket") ? old.getAsJsonObject("ticket").deepCopy() : new JsonObject();
                    if (!old.has("ticket")) {
                        info.addProperty("kind", "MAIN");
                        info.addProperty("mode", HistoryEndpoints.mode(old));
                        JsonObject jalvedor = old.getAsJsonObject("jalvedor");
                        info.add("totalOddsValue", jalvedor.get("totalOdds"));
                        info.add("handlingChargeRatio", jalvedor.getAsJsonObject("handlingFee").get("feeRate"));
                        info.add("currency", jalvedor.get("currency"));
                    }
                    info.addProperty("ticketId", old.get("ticketId").getAsString());
                    info.addProperty("status", old.get("status").getAsString());
                    HistoryEndpoints.legacyInfo(backend, user(request), old, info);
                    return Backend.Response.ok(info);
                }
            }
        }
        return notFound();
    }

    // ---- v4 bet slip ----

    private interface SlipChange {
        void apply(JsonObject betslip) throws Exception;
    }

    private Backend.Response createBetslip(Backend.Request request) {
        JsonObject betslip = new JsonObject();
        String id = UUID.randomUUID().toString();
        betslip.addProperty("jalvedorId", id);
        betslip.add("legs", new JsonArray());
        betslip.addProperty("jalvedorType", "AKO");
        betslip.addProperty("channel", "MOBILE_ONLINE");
        betslip.addProperty("paymentType", "CREDIT");
        betslip.addProperty("currency", limits.get("currency").getAsString());
        betslip.add("bonuses", SlipSystems.bonuses());
        JsonObject allowed = new JsonObject();
        allowed.add("value", limits.get("paymentMethodsAllowed"));
        JsonObject config = new JsonObject();
        config.add("PAYMENT_METHODS_ALLOWED", allowed);
        betslip.add("config", config);
        String stake = request.query.get("stake");
        setStake(betslip, stake != null ? number(stake) : limits.get("defaultStake").getAsDouble());
        betslips.put(id, betslip);
        return Backend.Response.ok(view(betslip, null));
    }

    private Backend.Response betslip(Backend.Request request, SlipChange change) throws Exception {
        JsonObject betslip = betslips.get(request.group(1));
        if (betslip == null) {
            return notFound();
        }
        change.apply(betslip);
        return Backend.Response.ok(view(betslip, null));
    }

    private void setStake(JsonObject betslip, double stake) {
        JsonObject value = new JsonObject();
        value.addProperty("stakeTotal", stake);
        betslip.add("stake", value);
    }

    private int nextLegId(JsonObject betslip) {
        int id = 1;
        for (JsonElement leg : betslip.getAsJsonArray("legs")) {
            id = Math.max(id, leg.getAsJsonObject().get("legId").getAsInt() + 1);
        }
        return id;
    }

    private void addLeg(JsonObject betslip, String selectionId, Double odds) {
        JsonObject offered = offer.get(selectionId);
        for (JsonElement leg : betslip.getAsJsonArray("legs")) {
            if (leg.getAsJsonObject().getAsJsonObject("selection").getAsJsonObject("selection").get("selectionId").getAsString().equals(selectionId)) {
                return;
            }
        }
        JsonObject selection = new JsonObject();
        selection.addProperty("selectionId", Integer.parseInt(selectionId));
        selection.addProperty("name", offered != null ? offered.get("name").getAsString() : selectionId);
        selection.addProperty("odds", odds != null ? odds : currentOdd(selectionId, 1.0));
        selection.addProperty("state", "ACTIVE");
        JsonObject legSelection = new JsonObject();
        legSelection.add("selection", selection);
        if (offered != null) {
            legSelection.add("fixture", named("fixtureId", offered.get("fixtureId").getAsInt(), offered.get("fixture").getAsString()));
            legSelection.getAsJsonObject("fixture").add("startTime", offered.get("start"));
            legSelection.add("market", named("marketId", offered.get("marketId").getAsInt(), offered.get("market").getAsString()));
            legSelection.add("sport", named("sportId", null, offered.get("sport").getAsString()));
            legSelection.add("tournament", named("tournamentId", null, offered.get("tournament").getAsString()));
        }
        JsonObject leg = new JsonObject();
        leg.addProperty("legId", nextLegId(betslip));
        leg.addProperty("product", offered != null && offered.get("live").getAsBoolean() ? "LIVE" : "PREMATCH");
        leg.add("selection", legSelection);
        betslip.getAsJsonArray("legs").add(leg);
    }

    private static JsonObject named(String idName, Integer id, String name) {
        JsonObject named = new JsonObject();
        if (id != null) {
            named.addProperty(idName, id);
        }
        named.addProperty("name", name);
        return named;
    }

    private static JsonObject selectionOf(JsonElement leg) {
        return leg.getAsJsonObject().getAsJsonObject("selection").getAsJsonObject("selection");
    }

    private void removeLeg(JsonObject betslip, String legId) {
        JsonArray kept = new JsonArray();
        for (JsonElement leg : betslip.getAsJsonArray("legs")) {
            if (!leg.getAsJsonObject().get("legId").getAsString().equals(legId)) {
                kept.add(leg);
            }
        }
        betslip.add("legs", kept);
    }

    private void setLegGroup(JsonObject betslip, String legId, String group) {
        for (JsonElement leg : betslip.getAsJsonArray("legs")) {
            if (leg.getAsJsonObject().get("legId").getAsString().equals(legId)) {
                leg.getAsJsonObject().addProperty("groupName", group);
            }
        }
        // the systems are made again of the legs that are not fixed
        betslip.remove("systems");
    }

    private void acceptChanges(JsonObject betslip) {
        for (JsonElement leg : betslip.getAsJsonArray("legs")) {
            JsonObject selection = selectionOf(leg);
            selection.addProperty("odds", currentOdd(selection.get("selectionId").getAsString(), selection.get("odds").getAsDouble()));
        }
    }

    private static double totalOdds(JsonObject betslip) {
        double odds = 1.0;
        for (JsonElement leg : betslip.getAsJsonArray("legs")) {
            odds *= selectionOf(leg).get("odds").getAsDouble();
        }
        return round(odds);
    }

    /** The jalvedor as the app reads it: total odds and the potential payout follow the legs and the stake. */
    private JsonObject view(JsonObject betslip, JsonArray messages) {
        JsonObject view = betslip.deepCopy();
        boolean empty = betslip.getAsJsonArray("legs").size() == 0;
        double odds = empty ? 0.0 : totalOdds(betslip);
        double stake = betslip.getAsJsonObject("stake").get("stakeTotal").getAsDouble();
        view.addProperty("totalOdds", odds);
        JsonObject payout = new JsonObject();
        payout.addProperty("winGross", empty ? 0.0 : round(net(stake) * odds));
        payout.addProperty("winNet", empty ? 0.0 : round(net(stake) * odds));
        // no bonus is applied here, so the win without bonus is the gross win
        payout.addProperty("winGrossWithoutBonus", empty ? 0.0 : round(net(stake) * odds));
        view.add("potentialPayoutDetails", payout);
        SlipSystems.addTo(betslip, view, this::net);
        // the handling fee, a share of the stake the slip shows (a combination slip's is its systems' sum); the pay-in
        // tax's coefficient is the share left to bet
        stake = view.getAsJsonObject("stake").get("stakeTotal").getAsDouble();
        double feeRate = limits.get("handlingFeeRate").getAsDouble();
        JsonObject fee = new JsonObject();
        fee.addProperty("amount", round(stake * feeRate));
        fee.addProperty("feeRate", feeRate);
        fee.addProperty("feeType", "STAKE");
        view.add("handlingFee", fee);
        JsonObject tax = new JsonObject();
        tax.addProperty("amount", Math.round(stake * feeRate));
        tax.addProperty("taxRate", feeRate);
        tax.addProperty("coefficient", round(1 - feeRate));
        view.add("payinTax", tax);
        view.getAsJsonObject("stake").addProperty("netStake", round(net(stake)));
        view.add("messages", messages != null ? messages : new JsonArray());
        return view;
    }

    private static JsonArray v4Message(String status, String entity) {
        JsonObject message = new JsonObject();
        message.addProperty("status", status);
        message.addProperty("severity", "ERROR");
        message.addProperty("relatedEntity", entity);
        JsonArray messages = new JsonArray();
        messages.add(message);
        return messages;
    }

    /** Places the jalvedor; a refusal answers 422 with the jalvedor and the server's messages. */
    private Backend.Response submit(Backend.Request request) {
        JsonObject betslip = betslips.get(request.group(1));
        if (betslip == null) {
            return notFound();
        }
        String user = user(request);
        if (user == null) {
            return Backend.Response.json(401, view(betslip, v4Message("CUSTOMER_NOT_LOGGED_IN", "CUSTOMER_SESSION_ID")));
        }
        String policy = request.query.getOrDefault("oddsChangePolicy", "REJECT");
        boolean refused = false;
        for (JsonElement leg : betslip.getAsJsonArray("legs")) {
            JsonObject selection = selectionOf(leg);
            double old = selection.get("odds").getAsDouble();
            double now = currentOdd(selection.get("selectionId").getAsString(), old);
            if (now != old) {
                selection.addProperty("odds", now);
                refused |= !(policy.equals("ACCEPT_ALL") || (policy.equals("ACCEPT_UP") && now > old));
            }
        }
        if (refused) {
            return Backend.Response.json(422, view(betslip, v4Message("ODDS_CHANGED", "SELECTION")));
        }
        if (betslip.getAsJsonArray("legs").size() == 0) {
            return Backend.Response.json(422, view(betslip, v4Message("NO_LEGS", "JALVEDOR")));
        }
        JsonObject sent = view(betslip, null);
        double stake = sent.getAsJsonObject("stake").get("stakeTotal").getAsDouble();
        Integer error = stakeError(user, stake, sent.getAsJsonObject("potentialPayoutDetails").get("winGross").getAsDouble());
        if (error != null) {
            String status = error == 116 ? "INSUFFICIENT_BALANCE" : error == 371 ? "STAKE_TOO_LOW" : "STAKE_TOO_HIGH";
            return Backend.Response.json(422, view(betslip, v4Message(status, error == 116 ? "CUSTOMER_WALLET" : "STAKE")));
        }
        String number = String.format("C%08d", nextTicketNumber++);
        JsonObject placed = new JsonObject();
        placed.addProperty("ticketId", number);
        placed.addProperty("kind", "COMBINED");
        placed.addProperty("status", "ACCEPTED");
        placed.addProperty("placed", System.currentTimeMillis());
        placed.add("jalvedor", sent);
        keepForHistory(user, placed);
        setBalance(user, balance(user) - stake);
        betslips.remove(request.group(1));
        JsonObject overask = new JsonObject();
        JsonArray tokens = new JsonArray();
        tokens.add(number);
        overask.add("jalvedorTokens", tokens);
        overask.add("jalvedorNumbers", tokens.deepCopy());
        overask.addProperty("overaskStatus", "ACCEPTED");
        return Backend.Response.ok(overask);
    }

    /** A placed jalvedor of this user (by its number) as a new bet slip. */
    @SuppressWarnings("unchecked")
    private Backend.Response copyBetslip(Backend.Request request) {
        Object placed = backend.state.get("tickets:" + user(request));
        if (placed instanceof List) {
            for (JsonObject old : (List<JsonObject>) placed) {
                if (old.get("ticketId").getAsString().equals(request.query.get("identifier")) && old.has("jalvedor")) {
                    JsonObject betslip = old.getAsJsonObject("jalvedor").deepCopy();
                    String id = UUID.randomUUID().toString();
                    betslip.addProperty("jalvedorId", id);
                    betslips.put(id, betslip);
                    return Backend.Response.ok(view(betslip, null));
                }
            }
        }
        return notFound();
    }

    private JsonElement userSettings(Backend.Request request) {
        Object saved = backend.state.get("slipSettings:" + user(request));
        return saved instanceof JsonElement ? (JsonElement) saved : limits.get("settings");
    }

    private Backend.Response balances(Backend.Request request) {
        String user = user(request);
        if (user == null) {
            return Backend.Response.json(401, "{\"error\":\"not logged in\"}");
        }
        JsonObject balance = new JsonObject();
        balance.addProperty("key", "ACCOUNT");
        balance.addProperty("type", "CREDIT");
        balance.addProperty("amount", balance(user));
        balance.addProperty("currencyCode", limits.get("currency").getAsString());
        JsonArray list = new JsonArray();
        list.add(balance);
        JsonObject overview = overview(user);
        JsonObject points = new JsonObject();
        points.addProperty("key", "LOYALTY_POINTS");
        points.addProperty("type", "POINTS");
        points.addProperty("amount", overview != null && overview.has("points") ? overview.get("points").getAsDouble() : 0.0);
        list.add(points);
        JsonObject answer = new JsonObject();
        answer.add("balances", list);
        return Backend.Response.ok(answer);
    }
}
