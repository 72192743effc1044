package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

/**
 * The live offer: the overview of the matches in play by sport, one match (its markets, its
 * scoreboard, its analysis), its stream and the upcoming streams, and the esports (virtual games:
 * sports, next events, results, stream). Everything is computed from one file,
 * {@code data/live-offer.json}; {@code ${BACKEND}} in it becomes this server's URL, and times are
 * given relative to now (minutes played, minutes to the start), so the offer is always live.
 *
 * Ids follow the app's rules: an event id is the kind letter {@code L} (live) or {@code E}
 * (esports), the site and the match id ({@code LPL1001}); an odd id is the site's prefix and the
 * numeric odd id. An odd's current value may be changed while the server runs as
 * {@code "odd:<oddId>"} in {@link Backend#state} (a Double), the key the slip part reads too.
 * A stream needs a logged-in user (the {@code username} query); its {@code channelId} is the match id, as the detail sends it.
 *
 * Changes are pushed over STOMP ({@link StompSocket}, the configuration's {@code ws} endpoint): a new score
 * ({@link #score}) or odd value ({@link #odd}) goes to the live overview's and the live events widget's topics as an
 * "updated" live event, and, for a match that a home lists, to the old home's homepage topic and the new home's top
 * events topic (their lists' items, {@code data/home-homepage.json} and {@code data/home-events.json}, with the
 * match's current score and odds). Its scoreboard ({@link #scoreboard}) goes to the match's scoreboard topic too.
 */
public final class LiveEndpoints implements Backend.Endpoints {

    /** The REST base path stands before every route. */
    private static final String ANY = "(?:.*/)?";
    private static final DateTimeFormatter ISO = DateTimeFormatter.ISO_OFFSET_DATE_TIME;

    /** The live overview's push topic, as the configuration names it ({@code overviewBatchSince_3_8_0}). */
    static final String OVERVIEW_TOPIC = "/topic/live/overview";

    /** The home page's live events widget's push topic ({@code liveEventsWidget}). */
    static final String WIDGET_TOPIC = "/topic/live/widget";

    /** The old home's top live events' push topic ({@code homepage}). */
    static final String HOMEPAGE_TOPIC = "/topic/live/homepage";

    /** The new home's top events' push topic ({@code topLiveEventsWidget}). */
    static final String TOP_EVENTS_TOPIC = "/topic/live/top-events";

    /** A match's markets topic, followed per channel ({@code markets} of the configuration's ws topics). */
    static final String MARKETS_TOPIC = "/topic/live/markets";

    /** A match's scoreboard topic, followed per match id ({@code scoreboard2} of the configuration's ws topics). */
    static final String SCOREBOARD_TOPIC = "/topic/live/scoreboard";

    private JsonObject offer;
    private JsonObject homepage;
    private JsonArray homeEvents;
    private String site;
    private Backend backend;
    private StompSocket push;

    @Override
    public void register(Backend backend) {
        this.backend = backend;
        offer = Backend.dataJson("live-offer.json").getAsJsonObject();
        site = offer.get("site").getAsString();
        homepage = Backend.dataJson("home-homepage.json").getAsJsonObject();
        homeEvents = Backend.dataJson("home-events.json").getAsJsonArray();
        try {
            push = new StompSocket();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        backend.state.put("wsUrl", push.url());
        backend.state.put("push", push);
        backend.state.put("live", this);
        backend.onStop.add(push::stop);

        backend.route("GET", ANY + "live/matches", r -> Backend.Response.ok(overview()));
        backend.route("GET", ANY + "live/widget/liveEvents", r -> Backend.Response.ok(overview()));
        backend.route("GET", ANY + "live/matches/([0-9]+)", r -> {
            Found found = byChannel(Integer.parseInt(r.group(1)));
            return found == null ? notFound("LIVE_MATCH_NOT_EXISTS") : Backend.Response.ok(event(found.sport, found.match, "L"));
        });
        backend.route("GET", ANY + "live/scoreboardByMatch/([0-9]+)", r -> {
            Found found = byMatch(Integer.parseInt(r.group(1)));
            return found == null ? notFound("LIVE_MATCH_NOT_EXISTS") : Backend.Response.ok(scoreboard(found));
        });
        backend.route("GET", ANY + "live/scoreboardByChannel/([0-9]+)", r -> {
            Found found = byChannel(Integer.parseInt(r.group(1)));
            return found == null ? notFound("LIVE_MATCH_NOT_EXISTS") : Backend.Response.ok(scoreboard(found));
        });
        backend.route("GET", ANY + "live/analyses/([^/]+)", r -> {
            Found found = byMatch(matchNumber(r.group(1)));
            if (found == null || !found.match.has("analysis")) {
                return notFound("LIVE_MATCH_NOT_EXISTS");
            }
            JsonObject analysis = found.match.getAsJsonObject("analysis").deepCopy();
            analysis.addProperty("dateZonedTime", minutesFromNow(-found.match.get("minutesPlayed").getAsInt()));
            return Backend.Response.ok(analysis);
        });
        backend.route("GET", ANY + "livestreaming/stream", r -> stream(r.query.get("username"), r.query.get("channelId")));
        backend.route("GET", ANY + "v1/livestreaming/upcoming", r -> Backend.Response.ok(upcomingStreams()));
        backend.route("GET", ANY + "livestreaming/stream-token", r -> Backend.Response.ok("{\"success\":false}"));
        backend.route("GET", "livestreams/(.+)\\.m3u8", r -> playlist());

        backend.route("GET", ANY + "esport/sports", r -> Backend.Response.ok(esports()));
        backend.route("GET", ANY + "esport/([^/]+)/events", r -> {
            JsonObject sport = esport(r.group(1));
            return sport == null ? notFound("WRONG_REQUEST_PARAM") : Backend.Response.ok(esportEvents(sport, r.query.get("prev"), r.query.get("size")));
        });
        backend.route("GET", ANY + "esport/([^/]+)/results", r -> {
            JsonObject sport = esport(r.group(1));
            return sport == null ? notFound("WRONG_REQUEST_PARAM") : Backend.Response.ok(esportResults(sport));
        });
        backend.route("GET", ANY + "esport/([^/]+)/stream", r -> {
            JsonObject sport = esport(r.group(1));
            if (sport == null) {
                return notFound("WRONG_REQUEST_PARAM");
            }
            JsonObject out = new JsonObject();
            out.addProperty("url", withUrl(sport.get("stream").getAsString()));
            return Backend.Response.ok(out);
        });
    }

    // --- pushed changes ---------------------------------------------------------------------------------

    /** Sets a live match's score (home and away: goals, or sets won) and pushes the match to the overview, the widget and the homes. */
    public synchronized int score(int matchId, int home, int away) {
        Found found = byMatch(matchId);
        JsonObject board = found.match.getAsJsonObject("scoreboard");
        String sportId = found.sport.get("sportId").getAsString();
        String[] keys = "FOOTBALL".equals(sportId) ? new String[]{"team1Goals", "team2Goals"}
            : "HOCKEY".equals(sportId) ? new String[]{"goalsTeam1Period4", "goalsTeam2Period4"}
            : new String[]{"team1SetsWon", "team2SetsWon"};
        board.addProperty(keys[0], home);
        board.addProperty(keys[1], away);
        return pushUpdate(found) + pushScoreboard(found);
    }

    /**
     * Sets an odd's value (its numeric id) and pushes its match to the overview and its market to the match's markets
     * topic ({@link #MARKETS_TOPIC}{@code .<channelId>}, which an open match detail follows).
     */
    public synchronized int odd(int matchId, String oddId, double value) {
        backend.state.put("odd:" + oddId, value);
        Found found = byMatch(matchId);
        int reached = pushUpdate(found) + pushScoreboard(found);
        for (JsonElement e : markets(found.match, "L")) {
            JsonObject market = e.getAsJsonObject();
            for (JsonElement o : market.getAsJsonArray("odds")) {
                if (o.getAsJsonObject().get("id").getAsString().equals("L" + site + oddId)) {
                    JsonObject change = new JsonObject();
                    change.addProperty("id", market.get("id").getAsString());
                    change.addProperty("operation", "update");
                    change.addProperty("marketGroupId", eventId("L", found.match) + "-main");
                    change.add("marketHtml", market);
                    reached += push.publish(MARKETS_TOPIC + "." + found.match.get("channelId").getAsInt(), change.toString());
                }
            }
        }
        return reached;
    }

    private int pushUpdate(Found found) {
        JsonObject change = new JsonObject();
        change.addProperty("type", "liveevent");
        change.addProperty("operation", "updated");
        change.addProperty("sportId", found.sport.get("sportId").getAsString());
        change.addProperty("id", eventId("L", found.match));
        change.add("html", overviewItem(found.sport, found.match));
        JsonArray changes = new JsonArray();
        changes.add(change);
        return push.publish(OVERVIEW_TOPIC, changes.toString()) + push.publish(WIDGET_TOPIC, changes.toString()) + pushToHomes(found);
    }

    /**
     * Pushes the match to the homes' lists that hold it (an item whose id's number is the match id), each item with the
     * match's current score (and odd values): the old home's top live events as a homepage change, the new home's top
     * events, as {@link HomeEndpoints#topEvents} serves them, as an "updated" live event.
     */
    private int pushToHomes(Found found) {
        String matchId = String.valueOf(found.match.get("matchId").getAsInt());
        String score = score(found.sport.get("sportId").getAsString(), found.match.getAsJsonObject("scoreboard"));
        int reached = 0;
        for (JsonElement s : homepage.getAsJsonArray("topLiveSportData")) {
            for (JsonElement e : s.getAsJsonObject().getAsJsonArray("liveEvents")) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                if (item.get("id").getAsString().replaceAll("^[A-Za-z]+", "").equals(matchId)) {
                    item.addProperty("score", score);
                    JsonObject change = new JsonObject();
                    change.addProperty("itemId", item.get("id").getAsString());
                    change.addProperty("operation", "UPDATED");
                    change.add("item", item);
                    JsonArray changes = new JsonArray();
                    changes.add(change);
                    JsonObject message = new JsonObject();
                    message.add("liveEventsChanges", changes);
                    reached += push.publish(HOMEPAGE_TOPIC, message.toString());
                }
            }
        }
        for (JsonElement e : HomeEndpoints.topEvents(homeEvents)) {
            JsonObject item = e.getAsJsonObject();
            if (item.get("id").getAsString().equals(matchId)) {
                item.addProperty("score", score);
                for (JsonElement o : item.getAsJsonObject("mainMarket").getAsJsonArray("odds")) {
                    JsonObject odd = o.getAsJsonObject();
                    odd.addProperty("value", value(odd.get("id").getAsString(), odd.get("value").getAsDouble()));
                }
                JsonObject change = new JsonObject();
                change.addProperty("type", "liveevent");
                change.addProperty("operation", "updated");
                change.addProperty("sportId", item.get("sportId").getAsString());
                change.addProperty("id", matchId);
                change.add("html", item);
                JsonArray changes = new JsonArray();
                changes.add(change);
                reached += push.publish(TOP_EVENTS_TOPIC, changes.toString());
            }
        }
        return reached;
    }

    /** The match's scoreboard to its scoreboard topic ({@link #SCOREBOARD_TOPIC}{@code .<matchId>}), which an open match detail's board follows. */
    private int pushScoreboard(Found found) {
        JsonObject change = new JsonObject();
        change.addProperty("operation", "updated");
        change.addProperty("sportId", found.sport.get("sportId").getAsString());
        change.addProperty("id", eventId("L", found.match));
        change.add("html", scoreboard(found));
        return push.publish(SCOREBOARD_TOPIC + "." + found.match.get("matchId").getAsInt(), change.toString());
    }

    // --- offer walk ---------------------------------------------------------------------------------------

    private static final class Found {
        final JsonObject sport;
        final JsonObject match;

        Found(JsonObject sport, JsonObject match) {
            this.sport = sport;
            this.match = match;
        }
    }

    private Found find(String key, int value) {
        for (JsonElement s : offer.getAsJsonArray("sports")) {
            for (JsonElement m : s.getAsJsonObject().getAsJsonArray("matches")) {
                JsonObject match = m.getAsJsonObject();
                if (match.has(key) && match.get(key).getAsInt() == value) {
                    return new Found(s.getAsJsonObject(), match);
                }
            }
        }
        return null;
    }

    private Found byMatch(int matchId) {
        return find("matchId", matchId);
    }

    /** A live match's statistics, asked for by its id as the statistics service is (null when it has none). */
    JsonObject statistics(String sport, int matchId) {
        Found found = byMatch(matchId);
        return found == null || !found.match.has("statistics") || !found.sport.get("sportId").getAsString().equalsIgnoreCase(sport)
                ? null : found.match.getAsJsonObject("statistics").deepCopy();
    }

    private Found byChannel(int channelId) {
        return find("channelId", channelId);
    }

    /** A match id as the app sends it: plain ({@code 1001}) or as an event id ({@code LPL1001}). */
    private static int matchNumber(String id) {
        String digits = id.replaceAll("^[A-Z]+", "");
        return digits.isEmpty() ? -1 : Integer.parseInt(digits);
    }

    // --- overview -----------------------------------------------------------------------------------------

    /** The sports with live matches, in their order, each with its matches as overview items. */
    private JsonArray overview() {
        JsonArray out = new JsonArray();
        for (JsonElement s : offer.getAsJsonArray("sports")) {
            JsonObject sport = s.getAsJsonObject();
            JsonArray events = new JsonArray();
            for (JsonElement m : sport.getAsJsonArray("matches")) {
                events.add(overviewItem(sport, m.getAsJsonObject()));
            }
            if (events.size() == 0) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", "L" + site + sport.get("sportId").getAsString());
            o.add("names", sport.get("names").deepCopy());
            o.addProperty("order", sport.get("order").getAsInt());
            o.add("liveEvents", events);
            out.add(o);
        }
        return out;
    }

    private JsonObject overviewItem(JsonObject sport, JsonObject match) {
        String sportId = sport.get("sportId").getAsString();
        JsonObject o = new JsonObject();
        o.addProperty("id", eventId("L", match));
        o.addProperty("order", sport.get("order").getAsInt());
        o.addProperty("sportId", sportId);
        o.addProperty("zonedStart", minutesFromNow(-match.get("minutesPlayed").getAsInt()));
        o.addProperty("channelId", match.get("channelId").getAsInt());
        o.add("names", match.get("competition").deepCopy());
        o.addProperty("competitionId", match.get("competitionId").getAsString());
        o.add("participantH1", match.get("home").deepCopy());
        o.add("participantA1", match.get("away").deepCopy());
        o.add("gameTime", match.get("gameTime").deepCopy());
        // the overview writes the score "home : away", the separator the live cards split on
        o.addProperty("score", score(sportId, match.getAsJsonObject("scoreboard")).replace(":", " : "));
        JsonArray markets = markets(match, "L");
        if (markets.size() > 0) {
            o.add("mainMarket", markets.get(0));
        }
        o.addProperty("marketsCount", markets.size());
        o.addProperty("stream", match.has("stream"));
        if (match.has("stream")) {
            o.addProperty("streamMediaType", "VIDEO");
        }
        o.addProperty("matchTracker", match.has("matchTracker") && match.get("matchTracker").getAsBoolean());
        o.addProperty("analysis", match.has("analysis"));
        return o;
    }

    /** The score the overview shows, "home:away", from the sport's scoreboard. */
    private static String score(String sportId, JsonObject board) {
        switch (sportId) {
            case "FOOTBALL":
                return intOf(board, "team1Goals") + ":" + intOf(board, "team2Goals");
            case "HOCKEY":
                return intOf(board, "goalsTeam1Period4") + ":" + intOf(board, "goalsTeam2Period4");
            default:
                return intOf(board, "team1SetsWon") + ":" + intOf(board, "team2SetsWon");
        }
    }

    private static int intOf(JsonObject o, String key) {
        return o != null && o.has(key) ? o.get(key).getAsInt() : 0;
    }

    private String eventId(String kind, JsonObject match) {
        return kind + site + match.get("matchId").getAsInt();
    }

    /** The markets of a match in the app's Market shape, odds with their current values. */
    private JsonArray markets(JsonObject match, String kind) {
        JsonArray out = new JsonArray();
        if (!match.has("markets")) {
            return out;
        }
        for (JsonElement e : match.getAsJsonArray("markets")) {
            JsonObject market = e.getAsJsonObject();
            String marketId = kind + site + market.get("marketId").getAsInt();
            JsonObject m = new JsonObject();
            m.addProperty("id", marketId);
            m.addProperty("marketid", marketId);
            m.addProperty("eventId", eventId(kind, match));
            m.addProperty("eventKind", "L".equals(kind) ? "LIVE" : "EGAMES");
            m.add("subNames", market.get("name").deepCopy());
            m.addProperty("nameMarket", market.getAsJsonObject("name").get("pl").getAsString());
            m.addProperty("sortOrder", market.has("order") ? market.get("order").getAsInt() : 0);
            JsonArray odds = new JsonArray();
            int column = 0;
            for (JsonElement oe : market.getAsJsonArray("odds")) {
                JsonObject odd = oe.getAsJsonObject();
                JsonObject o = new JsonObject();
                String oddId = odd.get("id").getAsString();
                o.addProperty("id", kind + site + oddId);
                o.add("names", odd.get("name").deepCopy());
                o.addProperty("value", value(oddId, odd.get("value").getAsDouble()));
                o.addProperty("marketId", marketId);
                o.addProperty("displayRow", 0);
                o.addProperty("displayOrder", column++);
                o.addProperty("displayCount", market.getAsJsonArray("odds").size());
                odds.add(o);
            }
            m.add("odds", odds);
            out.add(m);
        }
        return out;
    }

    private double value(String oddId, double fallback) {
        Object changed = backend.state.get("odd:" + oddId);
        return changed instanceof Number ? ((Number) changed).doubleValue() : fallback;
    }

    // --- one match ----------------------------------------------------------------------------------------

    /** A match with all its markets, as the app's LiveEvent. */
    private JsonObject event(JsonObject sport, JsonObject match, String kind) {
        JsonObject o = new JsonObject();
        o.addProperty("id", eventId(kind, match));
        o.addProperty("eventKind", "L".equals(kind) ? "LIVE" : "EGAMES");
        o.add("names", match.get("competition").deepCopy());
        o.addProperty("sportId", sport.has("sportId") ? sport.get("sportId").getAsString() : "PROGAMING");
        o.addProperty("competitionId", match.get("competitionId").getAsString());
        o.add("participantH1", match.get("home").deepCopy());
        o.add("participantA1", match.get("away").deepCopy());
        int minutes = match.has("minutesPlayed") ? -match.get("minutesPlayed").getAsInt() : match.get("startsInMinutes").getAsInt();
        o.addProperty("eventDateTimeZonedTime", minutesFromNow(minutes));
        o.addProperty("status", match.has("minutesPlayed") ? 4 : 1);
        if (match.has("channelId")) {
            o.addProperty("liveChannelId", match.get("channelId").getAsInt());
        }
        JsonArray markets = markets(match, kind);
        o.add("markets", markets);
        if (markets.size() > 0) {
            o.addProperty("mainMarket", markets.get(0).getAsJsonObject().get("id").getAsString());
        }
        // one market group a match, holding all its markets (the detail lists a match's markets by group)
        JsonObject group = new JsonObject();
        group.addProperty("id", eventId(kind, match) + "-main");
        JsonObject groupName = new JsonObject();
        groupName.addProperty("pl", "Główne");
        groupName.addProperty("en", "Main");
        group.add("name", groupName);
        JsonArray ids = new JsonArray();
        markets.forEach(m -> ids.add(m.getAsJsonObject().get("id")));
        group.add("marketIds", ids);
        JsonArray groups = new JsonArray();
        groups.add(group);
        o.add("marketsGroups", groups);
        return o;
    }

    /** The scoreboard of a match: the common fields of LiveMatch and the sport's own fields. */
    private JsonObject scoreboard(Found found) {
        JsonObject match = found.match;
        JsonObject o = match.has("scoreboard") ? match.getAsJsonObject("scoreboard").deepCopy() : new JsonObject();
        o.addProperty("id", match.get("matchId").getAsInt());
        o.addProperty("sport", found.sport.get("sportId").getAsString());
        o.addProperty("status", "RUNNING");
        o.addProperty("channel", match.get("channelId").getAsInt());
        if (match.has("prematchItem")) {
            o.addProperty("prematchItem", match.get("prematchItem").getAsInt());
            o.addProperty("prematchStatsActive", true);
        }
        o.addProperty("stream", match.has("stream"));
        if (match.has("stream")) {
            o.addProperty("streamProvider", match.getAsJsonObject("stream").get("provider").getAsString());
            o.addProperty("streamMediaType", "VIDEO");
        }
        o.addProperty("matchTracker", match.has("matchTracker") && match.get("matchTracker").getAsBoolean());
        o.addProperty("analysis", match.has("analysis"));
        o.addProperty("start", minutesFromNow(-match.get("minutesPlayed").getAsInt()));
        String score = score(found.sport.get("sportId").getAsString(), match.getAsJsonObject("scoreboard"));
        JsonObject i18n = new JsonObject();
        i18n.addProperty("team1Name", match.getAsJsonObject("home").get("pl").getAsString());
        i18n.addProperty("team2Name", match.getAsJsonObject("away").get("pl").getAsString());
        i18n.addProperty("name", match.getAsJsonObject("competition").get("pl").getAsString());
        i18n.addProperty("score", score);
        JsonObject overviewData = new JsonObject();
        overviewData.addProperty("gameTime", match.getAsJsonObject("gameTime").get("pl").getAsString());
        i18n.add("overviewData", overviewData);
        JsonObject entry = new JsonObject();
        entry.addProperty("key", site);
        entry.add("value", i18n);
        JsonArray entries = new JsonArray();
        entries.add(entry);
        JsonObject i18ns = new JsonObject();
        i18ns.add("entry", entries);
        o.add("i18Ns", i18ns);
        return o;
    }

    // --- streams ------------------------------------------------------------------------------------------

    private Backend.Response stream(String username, String channelId) {
        JsonObject out = new JsonObject();
        if (username == null || username.isEmpty()) {
            return Backend.Response.ok(failure(out, "USER_NOT_LOGGED"));
        }
        Found found = channelId == null ? null : byMatch(Integer.parseInt(channelId));
        if (found == null) {
            return Backend.Response.ok(failure(out, "LIVE_MATCH_NOT_EXISTS"));
        }
        if (!found.match.has("stream")) {
            return Backend.Response.ok(failure(out, "LIVE_STREAM_NOT_EXISTS"));
        }
        out.add("stream", com.google.gson.JsonParser.parseString(withUrl(found.match.get("stream").toString())));
        out.addProperty("success", true);
        return Backend.Response.ok(out);
    }

    private static JsonObject failure(JsonObject out, String type) {
        JsonObject error = new JsonObject();
        error.addProperty("type", type);
        JsonArray errors = new JsonArray();
        errors.add(error);
        out.addProperty("success", false);
        out.add("errors", errors);
        return out;
    }

    private JsonArray upcomingStreams() {
        JsonArray out = new JsonArray();
        for (JsonElement e : offer.getAsJsonArray("upcomingStreams")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("matchTeam1Name", s.get("home").getAsString());
            o.addProperty("matchTeam2Name", s.get("away").getAsString());
            o.addProperty("matchDateZonedTime", minutesFromNow(s.get("startsInMinutes").getAsInt()));
            o.addProperty("matchSport", s.get("sport").getAsString());
            out.add(o);
        }
        return out;
    }

    /** A short live HLS playlist: the stream a player opens (its segments are not served). */
    private Backend.Response playlist() {
        long sequence = System.currentTimeMillis() / 6000;
        StringBuilder text = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:6\n#EXT-X-MEDIA-SEQUENCE:")
                .append(sequence).append('\n');
        for (int i = 0; i < 3; i++) {
            text.append("#EXTINF:6.0,\nsegment").append(sequence + i).append(".ts\n");
        }
        return new Backend.Response(200, text.toString(), "application/vnd.apple.mpegurl");
    }

    // --- esports ------------------------------------------------------------------------------------------

    private JsonObject esport(String id) {
        for (JsonElement e : offer.getAsJsonObject("esports").getAsJsonArray("sports")) {
            JsonObject sport = e.getAsJsonObject();
            if (sport.get("id").getAsString().equals(id)) {
                return sport;
            }
        }
        return null;
    }

    /** The esports with the start times of their next events (epoch millis). */
    private JsonObject esports() {
        JsonArray sports = new JsonArray();
        for (JsonElement e : offer.getAsJsonObject("esports").getAsJsonArray("sports")) {
            JsonObject sport = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", sport.get("id").getAsString());
            o.addProperty("name", sport.get("name").getAsString());
            o.addProperty("ikonaApp", sport.get("icon").getAsString());
            JsonArray starts = new JsonArray();
            for (JsonElement event : sport.getAsJsonArray("events")) {
                starts.add(System.currentTimeMillis() + event.getAsJsonObject().get("startsInMinutes").getAsLong() * 60_000L);
            }
            o.add("startTime", starts);
            sports.add(o);
        }
        JsonObject out = new JsonObject();
        out.addProperty("responseTime", System.currentTimeMillis());
        out.add("sports", sports);
        return out;
    }

    /**
     * The next events of an esport: the first {@code size} (default 3), or, with {@code prev}, the
     * one event that follows the event of that id.
     */
    private JsonArray esportEvents(JsonObject sport, String previousId, String size) {
        JsonArray events = sport.getAsJsonArray("events");
        JsonArray out = new JsonArray();
        if (previousId != null) {
            for (int i = 0; i < events.size() - 1; i++) {
                if (eventId("E", events.get(i).getAsJsonObject()).equals(previousId)) {
                    out.add(event(sport, events.get(i + 1).getAsJsonObject(), "E"));
                }
            }
            return out;
        }
        int count = size == null ? 3 : Integer.parseInt(size);
        for (int i = 0; i < events.size() && i < count; i++) {
            out.add(event(sport, events.get(i).getAsJsonObject(), "E"));
        }
        return out;
    }

    private JsonObject esportResults(JsonObject sport) {
        JsonArray events = new JsonArray();
        for (JsonElement e : sport.getAsJsonArray("results")) {
            JsonObject result = e.getAsJsonObject().deepCopy();
            result.addProperty("startTimeZonedTime", minutesFromNow(-result.remove("endedMinutesAgo").getAsInt()));
            events.add(result);
        }
        JsonObject out = new JsonObject();
        out.addProperty("sport", sport.get("id").getAsString());
        out.add("events", events);
        return out;
    }

    // --- helpers ------------------------------------------------------------------------------------------

    private static String minutesFromNow(int minutes) {
        return OffsetDateTime.now(ZoneOffset.UTC).plusMinutes(minutes).withNano(0).format(ISO);
    }

    private String withUrl(String text) {
        return text.replace("${BACKEND}", backend.url());
    }

    private static Backend.Response notFound(String type) {
        return Backend.Response.json(404, "{\"success\":false,\"errors\":[{\"type\":\"" + type + "\"}]}");
    }
}
