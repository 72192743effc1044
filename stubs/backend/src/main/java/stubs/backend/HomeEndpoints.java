package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

/**
 * The home page's, menu's and search's endpoints: CMS content (hero banners, banner carousels,
 * competitions, casino games, quick navigation, the menu's explore and play links, marathons, web
 * messages), the promoted live matches and premade accumulators of the home widgets, and the match
 * search (live matches from the events, prematch matches and competitions from the prematch offer,
 * {@code data/prematch-offer.json}). Content comes from {@code data/home-cms.json}, the sports events from
 * {@code data/home-events.json}, the community's shared tickets (the inspirations widget) from
 * {@code data/home-inspirations.json}, the old design home page's betting sections (live matches, top
 * competitions, top matches with their odds) from {@code data/home-homepage.json}. The app structure of the configuration (which widgets the home page
 * and the menu show, the settings rows) is held in {@code data/home-app-structure.json} and left in
 * {@link Backend#state} under {@code appStructure} for the configuration endpoint to serve.
 *
 * <p>A run may make endpoints fail: {@code home.failing} in {@link Backend#state} names them
 * (comma-separated paths as the app calls them, e.g. {@code live/widget/topEvents,search}); those answer
 * 500.
 */
public final class HomeEndpoints implements Backend.Endpoints {

    /** The locales the events' names are given in. */
    private static final String[] LOCALES = {"pl_PL", "en_US", "pl", "en"};

    /** Paths may sit below a base path (the app's REST base URL). */
    private static final String ANY = "(?:.*/)?";

    private Backend backend;

    @Override
    public void register(Backend backend) {
        this.backend = backend;
        JsonObject cms = Backend.dataJson("home-cms.json").getAsJsonObject();
        JsonArray events = Backend.dataJson("home-events.json").getAsJsonArray();
        JsonArray sharedTickets = Backend.dataJson("home-inspirations.json").getAsJsonArray();
        backend.state.put("appStructure", Backend.dataJson("home-app-structure.json"));

        route("cms/hero-banner-carousel", r -> Backend.Response.ok(cms.get("heroBanners")));
        route("v1/cms/carousel", r -> Backend.Response.ok(cms.get("carousel")));
        route("v1/cms/menu-carousel", r -> Backend.Response.ok(cms.get("menuCarousel")));
        JsonElement homepage = Backend.dataJson("home-homepage.json");
        route("cms/homepage", r -> Backend.Response.ok(homepage));
        route("cms/competitions", r -> Backend.Response.ok(cms.get("competitions")));
        route("cms/casinogames", r -> Backend.Response.ok(cms.get("casinoGames")));
        route("cms/four-item-widget-carousel", r -> Backend.Response.ok(cms.get("quickNavigation")));
        route("v1/cms/quicknavigation/\\d+", r -> Backend.Response.ok(cms.get("explore")));
        route("v1/play/quicknavigation/\\d+", r -> Backend.Response.ok(cms.get("play")));
        route("cms/marathons", r -> Backend.Response.ok(cms.get("marathons")));
        route("cms/webmessages", r -> {
            JsonElement messages = cms.getAsJsonObject("webMessages").get(r.query.getOrDefault("type", ""));
            return Backend.Response.ok(messages == null ? new JsonArray() : messages);
        });
        route("prematch/widget/premade-ako", r -> Backend.Response.ok(cms.get("premadeAko")));
        route("live/widget/topEvents", r -> Backend.Response.ok(topEvents(events)));
        JsonObject prematch = Backend.dataJson("prematch-offer.json").getAsJsonObject();
        // the arena filter's search names the kinds of results it asks for (CommunityEndpoints)
        route("search", r -> Backend.Response.ok(r.query.containsKey("types") ? CommunityEndpoints.searchSports(sharedTickets, r.query)
                : search(events, prematch, r.query.get("searchValue"))));
        route("betslips", r -> Backend.Response.ok(betslips(sharedTickets, r.query))
                .header("x-first-request-time", r.query.getOrDefault("firstRequestTime", String.valueOf(System.currentTimeMillis()))));
    }

    /** A GET route below any base path; it answers 500 while the run lists its path as failing. */
    private void route(String path, Backend.Handler handler) {
        backend.route("GET", ANY + path, request -> failing(path) ? Backend.Response.json(500, "{\"error\":\"unavailable\"}") : handler.handle(request));
    }

    private boolean failing(String path) {
        Object failing = backend.state.get("home.failing");
        if (failing == null) {
            return false;
        }
        for (String name : failing.toString().split(",")) {
            if (name.trim().equals(path)) {
                return true;
            }
        }
        return false;
    }

    /**
     * One page ({@code page}, {@code size}) of the shared tickets: the settled ones ({@code PAID_OUT},
     * {@code VOIDED}, {@code EARLY_CASHED_OUT}) only when {@code fullySettled} is true, the others only when
     * it is false, of the bettors named in {@code username} only when it is given, with a leg of a sport, category or
     * tournament named in {@code sportId}, {@code categoryId}, {@code tournamentId} only when one is given; ordered by {@code inspirationCount} for {@code orderBy=JALVEDOR_IPS} or
     * {@code ATTRACTIVITY}, by {@code userIps} for {@code USER_IPS}, else in the file's order.
     */
    static JsonObject betslips(JsonArray sharedTickets, java.util.Map<String, String> query) {
        boolean settled = Boolean.parseBoolean(query.get("fullySettled"));
        String users = query.get("username");
        java.util.List<JsonObject> tickets = new java.util.ArrayList<>();
        for (JsonElement element : sharedTickets) {
            JsonObject ticket = element.getAsJsonObject();
            String result = ticket.get("jalvedorResult").getAsString();
            boolean isSettled = result.equals("PAID_OUT") || result.equals("VOIDED") || result.equals("EARLY_CASHED_OUT");
            if (isSettled == settled && (users == null || java.util.Arrays.asList(users.split(",")).contains(ticket.get("username").getAsString()))
                    && hasLegOf(ticket, query)) {
                tickets.add(ticket);
            }
        }
        String orderBy = query.getOrDefault("orderBy", "");
        String key = orderBy.equals("JALVEDOR_IPS") || orderBy.equals("ATTRACTIVITY") ? "inspirationCount"
                : orderBy.equals("USER_IPS") ? "userIps" : null;
        if (key != null) {
            tickets.sort((a, b) -> Integer.compare(b.get(key).getAsInt(), a.get(key).getAsInt()));
        }
        int page = Integer.parseInt(query.getOrDefault("page", "0"));
        int size = Integer.parseInt(query.getOrDefault("size", "20"));
        JsonArray results = new JsonArray();
        for (int i = page * size; i < Math.min(tickets.size(), (page + 1) * size); i++) {
            results.add(tickets.get(i));
        }
        JsonObject pagingInfo = new JsonObject();
        pagingInfo.addProperty("hasPrevious", page > 0);
        pagingInfo.addProperty("hasNext", (page + 1) * size < tickets.size());
        JsonObject response = new JsonObject();
        response.add("pagingInfo", pagingInfo);
        response.add("results", results);
        return response;
    }

    /** Whether no sport, category or tournament is asked for, or one of the ticket's legs is of one asked for. */
    static boolean hasLegOf(JsonObject ticket, java.util.Map<String, String> query) {
        boolean asked = false;
        for (String key : new String[]{"sportId", "categoryId", "tournamentId"}) {
            if (!query.containsKey(key)) {
                continue;
            }
            asked = true;
            java.util.List<String> ids = java.util.Arrays.asList(query.get(key).split(","));
            for (JsonElement leg : ticket.getAsJsonArray("legs")) {
                if (ids.contains(leg.getAsJsonObject().get(key).getAsString())) {
                    return true;
                }
            }
        }
        return !asked;
    }

    /** The live events in the shape of the live tree items, promoted in their carousel order. */
    static JsonArray topEvents(JsonArray events) {
        JsonArray items = new JsonArray();
        for (JsonElement element : events) {
            JsonObject event = element.getAsJsonObject();
            if (!event.get("live").getAsBoolean()) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", event.get("id").getAsString());
            item.addProperty("order", event.get("order").getAsInt());
            item.addProperty("sportId", event.get("sport").getAsString());
            item.add("names", names(event.get("competition").getAsString()));
            item.add("participantH1", names(event.get("home").getAsString()));
            item.add("participantA1", names(event.get("away").getAsString()));
            item.add("gameTime", names(event.get("gameTime").getAsString()));
            item.addProperty("score", event.get("score").getAsString());
            item.addProperty("competitionId", event.get("competitionId").getAsString());
            item.addProperty("carouselOrder", event.get("carouselOrder").getAsInt());
            JsonObject market = new JsonObject();
            market.addProperty("id", event.get("id").getAsString() + "00");
            market.addProperty("eventId", event.get("id").getAsString());
            market.addProperty("eventKind", "LIVE");
            JsonArray odds = new JsonArray();
            int order = 0;
            for (JsonElement o : event.getAsJsonArray("odds")) {
                JsonObject odd = o.getAsJsonObject();
                JsonObject liveOdd = new JsonObject();
                liveOdd.addProperty("id", odd.get("id").getAsString());
                liveOdd.add("names", names(odd.get("name").getAsString()));
                liveOdd.addProperty("displayOrder", order++);
                liveOdd.addProperty("marketId", market.get("id").getAsString());
                liveOdd.addProperty("value", odd.get("value").getAsDouble());
                liveOdd.addProperty("info", 0);
                odds.add(liveOdd);
            }
            market.add("odds", odds);
            item.add("mainMarket", market);
            item.addProperty("marketsCount", 1);
            items.add(item);
        }
        return items;
    }

    /**
     * The events and competitions one of whose words begins with the query, case aside: live matches and
     * competitions of the events (each competition once), prematch matches and competitions of the prematch offer.
     */
    static JsonObject search(JsonArray events, JsonObject prematch, String query) {
        JsonObject response = new JsonObject();
        JsonArray liveEvents = new JsonArray();
        JsonArray prematchEvents = new JsonArray();
        JsonArray liveCompetitions = new JsonArray();
        JsonArray competitions = new JsonArray();
        String needle = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        if (!needle.isEmpty()) {
            java.util.Set<String> liveCompetitionIds = new java.util.HashSet<>();
            for (JsonElement element : events) {
                JsonObject event = element.getAsJsonObject();
                if (!event.get("live").getAsBoolean()) {
                    continue;
                }
                String name = event.get("home").getAsString() + " - " + event.get("away").getAsString();
                String competition = event.get("competition").getAsString();
                if (matches(name, needle)) {
                    liveEvents.add(result(event, true));
                }
                String competitionId = event.get("competitionId").getAsString();
                if (matches(competition, needle) && liveCompetitionIds.add(competitionId)) {
                    liveCompetitions.add(result(event, false));
                }
            }
            for (JsonElement sport : prematch.getAsJsonArray("sports")) {
                for (JsonElement league : sport.getAsJsonObject().getAsJsonArray("leagues")) {
                    for (JsonElement competition : league.getAsJsonObject().getAsJsonArray("competitions")) {
                        JsonObject c = competition.getAsJsonObject();
                        JsonObject found = new JsonObject();
                        found.addProperty("sportId", sport.getAsJsonObject().get("sportId").getAsString());
                        found.addProperty("sportDisplayOrder", sport.getAsJsonObject().get("order").getAsInt());
                        found.addProperty("sportName", sport.getAsJsonObject().get("nameSport").getAsString());
                        found.addProperty("ikonaApp", sport.getAsJsonObject().get("icon").getAsString());
                        found.addProperty("leagueId", league.getAsJsonObject().get("leagueid").getAsString());
                        found.addProperty("competitionId", c.get("competitionid").getAsString());
                        found.addProperty("competitionName", c.get("nameCompetition").getAsString());
                        found.addProperty("competitionDisplayOrder", c.get("order").getAsInt());
                        if (matches(c.get("nameCompetition").getAsString(), needle)) {
                            competitions.add(found);
                        }
                        int order = 0;
                        for (JsonElement match : c.getAsJsonArray("matches")) {
                            JsonObject m = match.getAsJsonObject();
                            String name = m.get("participantH1").getAsString() + " - " + m.get("participantA1").getAsString();
                            order++;
                            if (matches(name, needle)) {
                                JsonObject event = found.deepCopy();
                                event.addProperty("eventId", m.get("matchid").getAsString());
                                event.addProperty("eventName", name);
                                event.addProperty("eventDisplayOrder", order);
                                event.addProperty("participantH1", m.get("participantH1").getAsString());
                                event.addProperty("participantA1", m.get("participantA1").getAsString());
                                prematchEvents.add(event);
                            }
                        }
                    }
                }
            }
        }
        response.add("liveEvents", liveEvents);
        response.add("events", prematchEvents);
        response.add("liveCompetitions", liveCompetitions);
        response.add("competitions", competitions);
        return response;
    }

    private static boolean matches(String text, String needle) {
        for (String word : text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
            if (word.startsWith(needle)) {
                return true;
            }
        }
        return false;
    }

    /** One live search result; its ids carry the three-letter prefix the live deep links strip. */
    private static JsonObject result(JsonObject event, boolean withEvent) {
        JsonObject result = new JsonObject();
        String prefix = "ufo";
        result.addProperty("sportId", prefix + event.get("sport").getAsString());
        result.addProperty("sportDisplayOrder", event.get("sportOrder").getAsInt());
        result.addProperty("competitionName", event.get("competition").getAsString());
        result.addProperty("competitionDisplayOrder", event.get("competitionOrder").getAsInt());
        result.addProperty("ikonaApp", event.get("sport").getAsString());
        if (withEvent) {
            result.addProperty("eventId", prefix + event.get("id").getAsString());
            result.addProperty("eventName", event.get("home").getAsString() + " - " + event.get("away").getAsString());
            result.addProperty("eventDisplayOrder", event.get("order").getAsInt());
            result.addProperty("participantH1", event.get("home").getAsString());
            result.addProperty("participantA1", event.get("away").getAsString());
        }
        return result;
    }

    private static JsonObject names(String name) {
        JsonObject names = new JsonObject();
        for (String locale : LOCALES) {
            names.addProperty(locale, name);
        }
        return names;
    }
}
