package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The prematch offer: sports, leagues (by league and by country), a competition's matches, a match with all
 * its markets, analyses, the upcoming-matches widget, the client's favourite sports and competitions, the
 * stake split of selections, the statistics of a match ({@code data/prematch-statistics.json}; the matches of the other sports with their statistics from {@code data/statistics-<sport>.json}), and the bet builder's page of a match. Everything is computed from one offer file,
 * {@code data/prematch-offer.json} (sports, leagues, competitions, matches, markets, odds and the stakes placed
 * on each odd, and the prematch limits of the app structure), and from the favourites the logged-in client pins and unpins while the server runs.
 */
public final class PrematchEndpoints implements Backend.Endpoints {

    /** The REST base path (e.g. {@code native/api/v1/}) stands before every route. */
    private static final String ANY = "(?:.*/)?";
    /** Filter ids the app sends for "no filter". */
    private static final Set<String> NO_FILTER = Set.of("", "filter_default", "defaultSportsFilter", "all");

    private final JsonObject offer = Backend.dataJson("prematch-offer.json").getAsJsonObject();
    /**
     * The statistics of a match (head to head, each side's last matches), by its sport's statistics (the sport's icon,
     * as the statistics service names it) and match id: a match's own sport's only, as the service keeps them.
     */
    private final Map<String, JsonObject> statistics = new LinkedHashMap<>();
    /** Sports whose statistics (and match, where the offer has none of the sport) stand in a file of their own, {@code data/statistics-<sport>.json}. */
    private static final String[] STATISTICS_SPORTS = {"basketball", "volleyball", "hockey", "floorball", "futsal", "handball", "football", "baseball", "mma"};
    /** Each client's pinned sports and competitions: keys "sport:ID" or "competition:ID". */
    private final Map<String, Set<String>> favourites = new LinkedHashMap<>();
    private Backend backend;

    @Override
    public void register(Backend backend) {
        this.backend = backend;
        backend.state.put("prematch.favourites", favourites);
        // data/prematch-statistics.json holds the statistics of the offer's matches: each goes to its match's sport
        Backend.dataJson("prematch-statistics.json").getAsJsonObject().entrySet().forEach(e -> {
            Found f = find(e.getKey());
            if (f != null) {
                statisticsOf(str(f.sport, "icon")).add(e.getKey(), e.getValue());
            }
        });
        for (String sport : STATISTICS_SPORTS) {
            JsonObject data = Backend.dataJson("statistics-" + sport + ".json").getAsJsonObject();
            if (data.has("sport")) {
                offer.getAsJsonArray("sports").add(data.get("sport"));
            }
            data.getAsJsonObject("statistics").entrySet().forEach(e -> statisticsOf(sport).add(e.getKey(), e.getValue()));
        }
        // The prematch limits (popular sports and leagues, matches shown expanded) join the app structure
        // that the configuration endpoint serves.
        Object structure = backend.state.get("appStructure");
        if (structure instanceof JsonObject) {
            ((JsonObject) structure).add("prematch", offer.getAsJsonObject("appStructure").get("prematch").deepCopy());
        }

        backend.route("POST", ANY + "prematch/sports", r -> Backend.Response.ok(sports(favouritesOf(r))));
        backend.route("GET", ANY + "prematch/sports", r -> Backend.Response.ok(sportOverview(r.query.get("filterId"))));
        backend.route("POST", ANY + "prematch/leagues", r -> Backend.Response.ok(perSport(r, sport -> leagues(sport, favouritesOf(r)))));
        backend.route("POST", ANY + "prematch/categories", r -> Backend.Response.ok(perSport(r, sport -> categories(sport, favouritesOf(r)))));
        backend.route("GET", ANY + "prematch/leagues/competition/matches", r -> Backend.Response.ok(matches(
                r.headers.get("x-sportid"), r.headers.get("x-leagueid"), r.headers.get("x-competitionid"),
                r.headers.get("x-filterid"))));
        backend.route("GET", ANY + "prematch/leagues/competition/match/([^/]+)", r -> {
            Found found = find(r.group(1));
            return found == null ? notFound(r.group(1)) : Backend.Response.ok(matchDetail(found));
        });
        backend.route("GET", ANY + "prematch/analyses", r -> Backend.Response.ok(analyses()));
        backend.route("GET", ANY + "prematch/leagues/competition/analyses/([^/]+)", r -> {
            Found found = find(r.group(1));
            if (found == null || !found.match.has("analysisText")) {
                return notFound(r.group(1));
            }
            return Backend.Response.ok(analysis(found));
        });
        backend.route("GET", ANY + "prematch/widget/matches", r -> Backend.Response.ok(widget()));
        // the statistics service: the app asks by sport and by the number that follows the match id's
        // three-letter prefix
        backend.route("GET", ANY + "statistics/([a-z]+)/match/([0-9]+)", r -> {
            for (Found f : all()) {
                String id = str(f.match, "matchid");
                if (id.length() > 3 && id.substring(3).equals(r.group(2)) && statisticsOf(f) != null
                        && str(f.sport, "icon").equals(r.group(1))) {
                    // a match whose statistics are flagged but missing (null in the data) is not found
                    return statisticsOf(f).isJsonNull() ? notFound(id) : Backend.Response.ok(statisticsOf(f).deepCopy());
                }
            }
            // a live match's statistics, which the live detail asks for by the live match's id
            JsonObject live = ((LiveEndpoints) backend.state.get("live")).statistics(r.group(1), Integer.parseInt(r.group(2)));
            return live != null ? Backend.Response.ok(live) : notFound(r.group(2));
        });
        // a competition's statistics, asked for the same way: built from its matches' statistics
        backend.route("GET", ANY + "statistics/([a-z]+)/competition/([0-9]+)", r -> {
            for (Found f : all()) {
                String id = str(f.competition, "competitionid");
                if (id.length() > 3 && id.substring(3).equals(r.group(2)) && str(f.sport, "icon").equals(r.group(1))) {
                    JsonObject competition = competitionStatistics(id);
                    return competition == null ? notFound(id) : Backend.Response.ok(competition);
                }
            }
            return notFound(r.group(2));
        });

        backend.route("GET", ANY + "client/favourite", r -> client(r) == null ? unauthorized()
                : Backend.Response.ok(favouriteList(favouritesOf(r))));
        backend.route("PUT", ANY + "client/favourite/(sport|competition)/([^/]+)", r -> pin(r, r.group(1), r.group(2), true));
        backend.route("DELETE", ANY + "client/favourite/(sport|competition)/([^/]+)", r -> pin(r, r.group(1), r.group(2), false));

        backend.route("GET", ANY + "lia/api/latest/liability/stakeDistribution",
                r -> Backend.Response.ok(stakeDistribution(r.query.get("selectionIds"))));

        // the bet builder's page (the configuration's "betBuilder" address): the match of its FixtureId
        backend.route("GET", "betbuilder/?", r -> betBuilderPage(r.query.get("FixtureId")));
    }

    private Backend.Response betBuilderPage(String fixtureId) {
        for (Found f : all()) {
            if (f.match.has("zennolinId") && f.match.get("zennolinId").getAsString().equals(fixtureId)) {
                String name = str(f.match, "participantH1") + " - " + str(f.match, "participantA1");
                return new Backend.Response(200, "<html><head><title>Bet builder</title></head><body><h1 id=\"match\">"
                        + name + "</h1></body></html>", "text/html; charset=utf-8");
            }
        }
        return notFound(fixtureId);
    }

    // --- offer walk ---------------------------------------------------------------------------------------

    /** A match with the sport, league and competition it stands in. */
    private static final class Found {
        final JsonObject sport;
        final JsonObject league;
        final JsonObject competition;
        final JsonObject match;

        Found(JsonObject sport, JsonObject league, JsonObject competition, JsonObject match) {
            this.sport = sport;
            this.league = league;
            this.competition = competition;
            this.match = match;
        }
    }

    private List<Found> all() {
        List<Found> found = new ArrayList<>();
        for (JsonElement s : offer.getAsJsonArray("sports")) {
            for (JsonElement l : s.getAsJsonObject().getAsJsonArray("leagues")) {
                for (JsonElement c : l.getAsJsonObject().getAsJsonArray("competitions")) {
                    for (JsonElement m : c.getAsJsonObject().getAsJsonArray("matches")) {
                        found.add(new Found(s.getAsJsonObject(), l.getAsJsonObject(), c.getAsJsonObject(), m.getAsJsonObject()));
                    }
                }
            }
        }
        return found;
    }

    /** The statistics of a sport, by match id. */
    private JsonObject statisticsOf(String sport) {
        return statistics.computeIfAbsent(sport, key -> new JsonObject());
    }

    /** A match's statistics among its own sport's (JsonNull: flagged but missing), or null. */
    private JsonElement statisticsOf(Found f) {
        JsonObject ofSport = statistics.get(str(f.sport, "icon"));
        return ofSport == null ? null : ofSport.get(str(f.match, "matchid"));
    }

    private Found find(String matchId) {
        for (Found f : all()) {
            if (str(f.match, "matchid").equals(matchId)) {
                return f;
            }
        }
        return null;
    }

    private static boolean inFilter(JsonObject match, String filterId) {
        if (filterId == null || NO_FILTER.contains(filterId)) {
            return true;
        }
        for (JsonElement f : match.getAsJsonArray("filters")) {
            if (f.getAsString().equals(filterId)) {
                return true;
            }
        }
        return false;
    }

    private int count(String sportId, String competitionId, String filterId) {
        int n = 0;
        for (Found f : all()) {
            if ((sportId == null || str(f.sport, "sportId").equals(sportId))
                    && (competitionId == null || str(f.competition, "competitionid").equals(competitionId))
                    && inFilter(f.match, filterId)) {
                n++;
            }
        }
        return n;
    }

    private JsonObject sportById(String sportId) {
        for (JsonElement s : offer.getAsJsonArray("sports")) {
            if (str(s.getAsJsonObject(), "sportId").equals(sportId)) {
                return s.getAsJsonObject();
            }
        }
        return null;
    }

    // --- sports and leagues ------------------------------------------------------------------------------

    private JsonObject sports(Set<String> favourites) {
        JsonObject out = new JsonObject();
        out.add("filters", offer.getAsJsonArray("filters").deepCopy());
        JsonArray sports = new JsonArray();
        for (JsonElement e : offer.getAsJsonArray("sports")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            copy(s, o, "sportId", "nameSport", "icon", "order");
            o.addProperty("numberMatches", count(str(s, "sportId"), null, null));
            o.addProperty("favourite", favourites.contains("sport:" + str(s, "sportId")));
            sports.add(o);
        }
        out.add("sports", sports);
        return out;
    }

    /** Sports with at least one match the filter keeps, and how many. */
    private JsonArray sportOverview(String filterId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : offer.getAsJsonArray("sports")) {
            JsonObject s = e.getAsJsonObject();
            int n = count(str(s, "sportId"), null, filterId);
            if (n > 0) {
                JsonObject o = new JsonObject();
                o.addProperty("sportId", str(s, "sportId"));
                o.addProperty("nameSport", str(s, "nameSport"));
                o.addProperty("matchesCount", n);
                out.add(o);
            }
        }
        return out;
    }

    private interface PerSport {
        JsonObject of(JsonObject sport);
    }

    /** One entry per sport id of the X-Sportids header, keyed by that id; unknown ids are left out. */
    private JsonObject perSport(Backend.Request r, PerSport answer) {
        JsonObject out = new JsonObject();
        String ids = r.headers.get("x-sportids");
        if (ids != null) {
            for (String id : ids.split(",")) {
                JsonObject sport = sportById(id.trim());
                if (sport != null) {
                    out.add(id.trim(), answer.of(sport));
                }
            }
        }
        return out;
    }

    private JsonArray filtersOf(String sportId) {
        JsonArray filters = new JsonArray();
        for (JsonElement f : offer.getAsJsonArray("filters")) {
            JsonObject o = f.getAsJsonObject().deepCopy();
            o.addProperty("sportId", sportId);
            filters.add(o);
        }
        return filters;
    }

    private JsonObject leagues(JsonObject sport, Set<String> favourites) {
        String sportId = str(sport, "sportId");
        JsonObject out = new JsonObject();
        out.addProperty("sportid", sportId);
        out.add("filters", filtersOf(sportId));
        JsonArray leagues = new JsonArray();
        for (JsonElement l : sport.getAsJsonArray("leagues")) {
            JsonObject league = l.getAsJsonObject();
            JsonObject o = new JsonObject();
            copy(league, o, "leagueid", "order");
            JsonArray competitions = new JsonArray();
            for (JsonElement c : league.getAsJsonArray("competitions")) {
                JsonObject competition = c.getAsJsonObject();
                JsonObject co = new JsonObject();
                copy(competition, co, "competitionid", "nameCompetition", "order");
                co.addProperty("favourite", favourites.contains("competition:" + str(competition, "competitionid")));
                co.addProperty("numberMatches", competition.getAsJsonArray("matches").size());
                competitions.add(co);
            }
            o.add("competitions", competitions);
            leagues.add(o);
        }
        out.add("leagues", leagues);
        return out;
    }

    /** The sport's competitions grouped by country (category). */
    private JsonObject categories(JsonObject sport, Set<String> favourites) {
        String sportId = str(sport, "sportId");
        JsonObject out = new JsonObject();
        out.addProperty("sportId", sportId);
        out.addProperty("sportName", str(sport, "nameSport"));
        out.addProperty("sportIconFileName", str(sport, "icon") + ".png");
        out.add("filters", offer.getAsJsonArray("filters").deepCopy());
        JsonArray categories = new JsonArray();
        for (JsonElement l : sport.getAsJsonArray("leagues")) {
            JsonObject league = l.getAsJsonObject();
            JsonObject category = new JsonObject();
            category.add("category", league.getAsJsonObject("category").deepCopy());
            JsonArray tournaments = new JsonArray();
            int total = 0;
            for (JsonElement c : league.getAsJsonArray("competitions")) {
                JsonObject competition = c.getAsJsonObject();
                int n = competition.getAsJsonArray("matches").size();
                total += n;
                JsonObject t = new JsonObject();
                t.addProperty("id", str(competition, "competitionid"));
                t.addProperty("name", str(competition, "nameCompetition"));
                t.addProperty("order", competition.get("order").getAsInt());
                t.addProperty("numberMatches", n);
                t.addProperty("favourite", favourites.contains("competition:" + str(competition, "competitionid")));
                t.addProperty("statsAvailable", false);
                t.addProperty("listUnderSport", competition.has("listUnderSport") && competition.get("listUnderSport").getAsBoolean());
                tournaments.add(t);
            }
            category.addProperty("numberMatches", total);
            category.addProperty("active", true);
            category.add("tournaments", tournaments);
            categories.add(category);
        }
        out.add("categories", categories);
        return out;
    }

    /**
     * A competition's statistics: the tables of the first of its matches that has statistics, and its scorers, the
     * teams' scorers of those matches each with its team; null when none of its matches has statistics.
     */
    private JsonObject competitionStatistics(String competitionId) {
        JsonObject out = null;
        JsonArray scorers = new JsonArray();
        for (Found f : all()) {
            JsonElement match = statisticsOf(f);
            if (!str(f.competition, "competitionid").equals(competitionId) || match == null || !match.isJsonObject()) {
                continue;
            }
            if (out == null) {
                out = new JsonObject();
                if (match.getAsJsonObject().has("tables")) {
                    out.add("tables", match.getAsJsonObject().get("tables").deepCopy());
                }
            }
            if (match.getAsJsonObject().has("teamScorerLadders")) {
                for (JsonElement team : match.getAsJsonObject().getAsJsonArray("teamScorerLadders")) {
                    for (JsonElement row : team.getAsJsonObject().getAsJsonArray("scorerLadder")) {
                        JsonObject scorer = row.getAsJsonObject().deepCopy();
                        scorer.add("teamName", team.getAsJsonObject().get("teamName").deepCopy());
                        scorers.add(scorer);
                    }
                }
            }
        }
        if (out != null && scorers.size() > 0) {
            out.add("scorerLadder", scorers);
        }
        return out;
    }

    // --- matches -----------------------------------------------------------------------------------------

    /**
     * Matches grouped by sport and league, then by competition, as the competition list reads them. Each
     * header narrows the offer when it is sent (the league only when no competition is named: the new design's
     * competition screen sends the sport's name there); the filter keeps only its matches; empty groups are left out.
     */
    private JsonArray matches(String sportId, String leagueId, String competitionId, String filterId) {
        Map<String, JsonObject> byLeague = new LinkedHashMap<>();
        for (Found f : all()) {
            if ((sportId != null && !str(f.sport, "sportId").equals(sportId))
                    || (leagueId != null && competitionId == null && !str(f.league, "leagueid").equals(leagueId))
                    || (competitionId != null && !str(f.competition, "competitionid").equals(competitionId))
                    || !inFilter(f.match, filterId)) {
                continue;
            }
            String key = str(f.sport, "sportId") + "/" + str(f.league, "leagueid");
            JsonObject group = byLeague.get(key);
            if (group == null) {
                group = new JsonObject();
                group.addProperty("sportid", str(f.sport, "sportId"));
                group.addProperty("nameSport", str(f.sport, "nameSport"));
                group.addProperty("leagueid", str(f.league, "leagueid"));
                group.addProperty("nameLeague", str(f.league.getAsJsonObject("category"), "name"));
                group.add("competitions", new JsonArray());
                byLeague.put(key, group);
            }
            JsonObject competition = null;
            for (JsonElement c : group.getAsJsonArray("competitions")) {
                if (str(c.getAsJsonObject(), "competitionid").equals(str(f.competition, "competitionid"))) {
                    competition = c.getAsJsonObject();
                }
            }
            if (competition == null) {
                competition = new JsonObject();
                copy(f.competition, competition, "competitionid", "nameCompetition", "comment");
                competition.addProperty("competitionOrder", f.competition.get("order").getAsInt());
                competition.addProperty("statsAvailable", competitionStatistics(str(f.competition, "competitionid")) != null);
                copy(f.competition, competition, "imgWidget");
                competition.addProperty("iconaApp", str(f.sport, "icon"));
                competition.addProperty("nameSport", str(f.sport, "nameSport"));
                competition.add("matches", new JsonArray());
                group.getAsJsonArray("competitions").add(competition);
            }
            competition.getAsJsonArray("matches").add(matchItem(f));
        }
        JsonArray out = new JsonArray();
        byLeague.values().forEach(out::add);
        return out;
    }

    /** A match in a list: its main market only, with the number of all markets. */
    private JsonObject matchItem(Found f) {
        JsonObject o = new JsonObject();
        copy(f.match, o, "matchid", "participantH1", "participantA1", "note", "analysis");
        o.addProperty("matchDateTimeLocal", str(f.match, "matchDateTime"));
        o.addProperty("iconaApp", str(f.sport, "icon"));
        o.addProperty("statsAvailable", false);
        JsonArray markets = f.match.getAsJsonArray("markets");
        o.addProperty("marketsCountTotal", markets.size());
        o.addProperty("marketsCount", markets.size());
        JsonArray main = new JsonArray();
        main.add(market(markets.get(0).getAsJsonObject()));
        o.add("markets", main);
        return o;
    }

    private JsonObject matchDetail(Found f) {
        JsonObject o = new JsonObject();
        o.addProperty("sportid", str(f.sport, "sportId"));
        o.addProperty("nameSport", str(f.sport, "nameSport"));
        o.addProperty("ikonaApp", str(f.sport, "icon"));
        o.addProperty("leagueid", str(f.league, "leagueid"));
        o.addProperty("nameLeague", str(f.league.getAsJsonObject("category"), "name"));
        copy(f.competition, o, "competitionid", "nameCompetition");
        copy(f.match, o, "matchid", "participantH1", "participantA1", "note", "analysis", "zennolinId", "imgWidget");
        o.addProperty("nameMatch", str(f.match, "participantH1") + " - " + str(f.match, "participantA1"));
        o.addProperty("matchDateTimeZonedTime", str(f.match, "matchDateTime"));
        o.addProperty("statsAvailable", statisticsOf(f) != null);
        JsonArray markets = new JsonArray();
        for (JsonElement m : f.match.getAsJsonArray("markets")) {
            markets.add(market(m.getAsJsonObject()));
        }
        o.add("markets", markets);
        o.addProperty("marketsSize", markets.size());
        // one market group, the match's markets, named in the app's languages
        JsonObject group = new JsonObject();
        group.addProperty("id", "main");
        JsonObject groupName = new JsonObject();
        groupName.addProperty("pl", "Wszystkie");
        groupName.addProperty("en", "All");
        group.add("name", groupName);
        JsonArray marketIds = new JsonArray();
        for (JsonElement m : markets) {
            marketIds.add(m.getAsJsonObject().get("marketid"));
        }
        group.add("marketIds", marketIds);
        JsonArray groups = new JsonArray();
        groups.add(group);
        o.add("marketGroups", groups);
        return o;
    }

    /** A market as the app reads it: the offer's stakes stay on the server. */
    private static JsonObject market(JsonObject market) {
        JsonObject o = market.deepCopy();
        for (JsonElement odd : o.getAsJsonArray("odds")) {
            odd.getAsJsonObject().remove("stake");
        }
        return o;
    }

    private JsonArray widget() {
        JsonArray out = new JsonArray();
        for (Found f : all()) {
            JsonObject o = new JsonObject();
            o.addProperty("nameSport", str(f.sport, "nameSport"));
            o.addProperty("sportId", str(f.sport, "sportId"));
            o.addProperty("ikonaApp", str(f.sport, "icon"));
            o.addProperty("sportOrder", f.sport.get("order").getAsInt());
            o.addProperty("nameLeague", str(f.league.getAsJsonObject("category"), "name"));
            o.addProperty("leagueId", str(f.league, "leagueid"));
            o.addProperty("competitionId", str(f.competition, "competitionid"));
            o.addProperty("nameCompetition", str(f.competition, "nameCompetition"));
            o.addProperty("matchId", str(f.match, "matchid"));
            o.addProperty("nameMatch", str(f.match, "participantH1") + " - " + str(f.match, "participantA1"));
            o.addProperty("matchDateTimeZonedTime", str(f.match, "matchDateTime"));
            copy(f.match, o, "participantH1", "participantA1", "note", "analysis");
            JsonArray markets = f.match.getAsJsonArray("markets");
            o.addProperty("marketsSize", markets.size());
            JsonArray main = new JsonArray();
            main.add(market(markets.get(0).getAsJsonObject()));
            o.add("markets", main);
            out.add(o);
        }
        return out;
    }

    // --- analyses ----------------------------------------------------------------------------------------

    private JsonArray analyses() {
        JsonArray out = new JsonArray();
        for (Found f : all()) {
            if (!f.match.has("analysisText")) {
                continue;
            }
            JsonObject text = f.match.getAsJsonObject("analysisText");
            JsonObject o = new JsonObject();
            o.addProperty("id", "A" + str(f.match, "matchid"));
            o.addProperty("title", str(text, "title"));
            o.addProperty("imageId", "");
            o.addProperty("eventDate", str(f.match, "matchDateTime"));
            o.addProperty("matchId", str(f.match, "matchid"));
            o.addProperty("text", str(text, "body"));
            out.add(o);
        }
        return out;
    }

    /** The analysis of a match, with the market it tips. */
    private JsonObject analysis(Found f) {
        JsonObject text = f.match.getAsJsonObject("analysisText");
        JsonObject o = new JsonObject();
        copy(text, o, "title", "body", "author");
        o.addProperty("dateZonedTime", str(f.match, "matchDateTime"));
        JsonArray markets = new JsonArray();
        for (JsonElement m : f.match.getAsJsonArray("markets")) {
            if (str(m.getAsJsonObject(), "marketid").equals(str(text, "tip"))) {
                markets.add(market(m.getAsJsonObject()));
            }
        }
        o.add("markets", markets);
        return o;
    }

    // --- favourites --------------------------------------------------------------------------------------

    /**
     * The client of a request: the user of its SESSION cookie when the account endpoints share their sessions
     * ({@code account.sessions}), else the session itself; null without a session.
     */
    @SuppressWarnings("unchecked")
    private String client(Backend.Request r) {
        String cookie = r.headers.getOrDefault("cookie", "");
        for (String part : cookie.split(";")) {
            String[] pair = part.trim().split("=", 2);
            if (pair.length == 2 && pair[0].equals("SESSION") && !pair[1].isEmpty()) {
                Object sessions = backend.state.get("account.sessions");
                if (sessions instanceof Map) {
                    String[] session = ((Map<String, String[]>) sessions).get(pair[1]);
                    return session == null ? null : session[0];
                }
                return pair[1];
            }
        }
        return null;
    }

    /** The pins of the request's client; none for an anonymous request. */
    private Set<String> favouritesOf(Backend.Request r) {
        String client = client(r);
        return client == null ? new LinkedHashSet<>() : favourites.computeIfAbsent(client, c -> new LinkedHashSet<>());
    }

    /** Pinned sports come without an id, pinned competitions with theirs. */
    private JsonArray favouriteList(Set<String> favourites) {
        JsonArray out = new JsonArray();
        for (String key : favourites) {
            String id = key.substring(key.indexOf(':') + 1);
            for (JsonElement e : offer.getAsJsonArray("sports")) {
                JsonObject sport = e.getAsJsonObject();
                if (key.startsWith("sport:") && str(sport, "sportId").equals(id)) {
                    JsonObject o = new JsonObject();
                    o.add("id", JsonNull.INSTANCE);
                    o.addProperty("sportId", id);
                    o.addProperty("ikonaApp", str(sport, "icon"));
                    o.addProperty("name", str(sport, "nameSport"));
                    o.addProperty("count", count(id, null, null));
                    out.add(o);
                }
                for (JsonElement l : sport.getAsJsonArray("leagues")) {
                    for (JsonElement c : l.getAsJsonObject().getAsJsonArray("competitions")) {
                        JsonObject competition = c.getAsJsonObject();
                        if (key.startsWith("competition:") && str(competition, "competitionid").equals(id)) {
                            JsonObject o = new JsonObject();
                            o.addProperty("id", id);
                            o.addProperty("sportId", str(sport, "sportId"));
                            o.addProperty("leagueId", str(l.getAsJsonObject(), "leagueid"));
                            o.addProperty("ikonaApp", str(sport, "icon"));
                            o.addProperty("name", str(competition, "nameCompetition"));
                            o.addProperty("count", competition.getAsJsonArray("matches").size());
                            out.add(o);
                        }
                    }
                }
            }
        }
        return out;
    }

    /**
     * Pins or unpins a sport or competition of the offer for the logged-in client; an anonymous request or an
     * id the offer does not hold is refused.
     */
    private Backend.Response pin(Backend.Request r, String kind, String id, boolean pinned) {
        if (client(r) == null) {
            return unauthorized();
        }
        Set<String> favourites = favouritesOf(r);
        boolean known = kind.equals("sport") ? sportById(id) != null : count(null, id, null) > 0;
        if (!known) {
            return notFound(id);
        }
        if (pinned) {
            favourites.add(kind + ":" + id);
        } else {
            favourites.remove(kind + ":" + id);
        }
        return Backend.Response.ok(new JsonObject());
    }

    // --- stake split -------------------------------------------------------------------------------------

    /**
     * How the stakes on the asked selections split: each selection's stake and its share of their total,
     * in percent. Selections the offer does not hold are left out.
     */
    private JsonObject stakeDistribution(String selectionIds) {
        Map<Integer, Double> stakes = new LinkedHashMap<>();
        if (selectionIds != null) {
            for (String id : selectionIds.split(",")) {
                for (Found f : all()) {
                    for (JsonElement m : f.match.getAsJsonArray("markets")) {
                        for (JsonElement odd : m.getAsJsonObject().getAsJsonArray("odds")) {
                            // an odd id is the ticket kind's letter, two more letters and the selection (tip) id
                            if (str(odd.getAsJsonObject(), "id").substring(3).equals(id.trim())) {
                                stakes.put(Integer.parseInt(id.trim()), odd.getAsJsonObject().get("stake").getAsDouble());
                            }
                        }
                    }
                }
            }
        }
        double total = stakes.values().stream().mapToDouble(Double::doubleValue).sum();
        JsonArray entries = new JsonArray();
        stakes.forEach((id, stake) -> {
            JsonObject o = new JsonObject();
            o.addProperty("selectionId", id);
            o.addProperty("stake", stake);
            o.addProperty("percentage", total == 0 ? 0 : Math.round(stake * 1000 / total) / 10.0);
            entries.add(o);
        });
        JsonObject out = new JsonObject();
        out.add("stakeDistributions", entries);
        return out;
    }

    // --- helpers -----------------------------------------------------------------------------------------

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String key : keys) {
            if (from.has(key)) {
                to.add(key, from.get(key).deepCopy());
            }
        }
    }

    private static Backend.Response unauthorized() {
        return Backend.Response.json(401, "{\"error\":\"not logged in\"}");
    }

    private static Backend.Response notFound(String id) {
        JsonObject o = new JsonObject();
        o.addProperty("error", "unknown id " + id);
        return Backend.Response.json(404, o);
    }
}
