package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The community's endpoints, the forum: {@code forum/{identifier}} lists a forum's threads (newest first, with their
 * replies; {@code from} a post id: the threads older than it) and takes a new post ({@code author}, {@code body},
 * {@code root}, {@code parent}; an empty body is refused; a body with a ticket's link is flagged
 * {@code containsTicketLink}); {@code forum/{identifier}/{postId}} counts a like or a
 * flag ({@code nickname} with {@code like} or {@code flag}, false takes it back); {@code forum/updates/{identifier}}
 * lists the posts written or reacted to after {@code from} (a time). The forums start from {@code data/community-forum.json}.
 * The ticket arena's sharing: {@code consent} records the user's agreement to the arena's terms, and
 * {@code sharing/{jalvedorId}/v2} shares a ticket once it is given (else {@code TC_CONSENT_MISSING}; a ticket of a user whose
 * registration is unfinished or who is banned from the arena is refused, {@code REGISTRATION_NOT_FINISHED} or
 * {@code PLAYER_BANNED}); the shared ids
 * are kept in the backend's state ({@code community.shared}). {@code cms-client/faq/{groupId}}: the arena's FAQ
 * groups from {@code data/community-faq.json} (none for another group). {@code topWinning} and {@code topLost}: the
 * arena's top tickets, the biggest wins and the closest losses of {@code data/community-top.json}; {@code leaderboard}: its
 * ranking of bettors for a time span, from the same file. The arena filter's searches, over the shared tickets of
 * {@code data/home-inspirations.json}: {@code search} with {@code types} (the home page's search has none) finds the
 * sports, categories and tournaments of their legs whose name holds {@code searchValue}; {@code usernames/} the bettors
 * whose name holds {@code q}, with their count of shared tickets and inspirations.
 */
public final class CommunityEndpoints implements Backend.Endpoints {

    private static final String ANY = "(?:.*/)?";

    @Override
    public void register(Backend backend) {
        JsonObject forums = Backend.dataJson("community-forum.json").getAsJsonObject();
        backend.route("GET", ANY + "forum/updates/([^/]+)", r -> Backend.Response.ok(
                updates(thread(forums, r.group(1)), Instant.parse(r.query.get("from")),
                        Integer.parseInt(r.query.getOrDefault("offset", "0")), Integer.parseInt(r.query.getOrDefault("size", "20")))));
        backend.route("GET", ANY + "forum/([^/]+)", r -> Backend.Response.ok(
                page(thread(forums, r.group(1)), r.query.get("from"), Integer.parseInt(r.query.getOrDefault("size", "20")))));
        backend.route("POST", ANY + "forum/([^/]+)", r -> post(thread(forums, r.group(1)), r.json().getAsJsonObject()));
        backend.route("POST", ANY + "forum/([^/]+)/([^/]+)", r -> react(thread(forums, r.group(1)), r.group(2), r.json().getAsJsonObject()));
        backend.route("POST", ANY + "consent", r -> {
            backend.state.put("community.consent", true);
            return Backend.Response.ok(new JsonObject());
        });
        backend.route("PATCH", ANY + "sharing/([^/]+)/v2", r -> share(backend, r.group(1)));
        JsonObject faq = Backend.dataJson("community-faq.json").getAsJsonObject();
        backend.route("GET", ANY + "cms-client/faq/([^/]+)", r -> Backend.Response.ok(faq.has(r.group(1)) ? faq.get(r.group(1)) : new JsonArray()));
        // the arena's top tickets: the biggest wins and the closest losses of data/community-top.json
        JsonObject top = Backend.dataJson("community-top.json").getAsJsonObject();
        backend.route("GET", ANY + "(topWinning|topLost)", r -> {
            JsonObject response = new JsonObject();
            response.add("results", top.get(r.group(1)));
            return Backend.Response.ok(response);
        });
        backend.route("GET", ANY + "leaderboard", r -> Backend.Response.ok(leaderboard(top.getAsJsonArray("leaderboard"), r.query)));
        JsonArray sharedTickets = Backend.dataJson("home-inspirations.json").getAsJsonArray();
        backend.route("GET", ANY + "usernames/?", r -> Backend.Response.ok(usernames(sharedTickets, r.query)));
    }

    /**
     * The ranking of bettors for a {@code timeSpan} (a bettor ranks in the spans it lists; no span: all of them), those
     * named in {@code username} only when it is given, in their order; one page of them.
     */
    static JsonObject leaderboard(JsonArray bettors, java.util.Map<String, String> query) {
        String timeSpan = query.get("timeSpan");
        String username = query.get("username");
        JsonArray results = new JsonArray();
        for (JsonElement element : bettors) {
            JsonObject bettor = element.getAsJsonObject();
            boolean inSpan = timeSpan == null || timeSpan.equals("ALL") || bettor.getAsJsonArray("timeSpan").contains(new com.google.gson.JsonPrimitive(timeSpan));
            if (inSpan && (username == null || username.equals(bettor.get("username").getAsString()))) {
                results.add(bettor);
            }
        }
        int page = Integer.parseInt(query.getOrDefault("page", "0"));
        int size = Integer.parseInt(query.getOrDefault("size", "20"));
        JsonArray pageResults = new JsonArray();
        for (int i = page * size; i < Math.min(results.size(), (page + 1) * size); i++) {
            pageResults.add(results.get(i));
        }
        JsonObject pagingInfo = new JsonObject();
        pagingInfo.addProperty("hasPrevious", page > 0);
        pagingInfo.addProperty("hasNext", (page + 1) * size < results.size());
        JsonObject response = new JsonObject();
        response.add("pagingInfo", pagingInfo);
        response.add("results", pageResults);
        return response;
    }

    /**
     * The sports (a leg's {@code sportId}, named by its {@code categoryName}) of the shared tickets' legs whose name holds
     * {@code searchValue} (any case, with or without Polish letters' marks), of the asked {@code types}, each once, with
     * where the name matches; one page.
     */
    static JsonObject searchSports(JsonArray sharedTickets, java.util.Map<String, String> query) {
        String needle = fold(query.getOrDefault("searchValue", ""));
        List<String> types = java.util.Arrays.asList(query.getOrDefault("types", "SPORT").split(","));
        java.util.Map<String, JsonObject> found = new java.util.LinkedHashMap<>();
        for (JsonElement ticket : sharedTickets) {
            for (JsonElement element : ticket.getAsJsonObject().getAsJsonArray("legs")) {
                JsonObject leg = element.getAsJsonObject();
                String name = leg.get("categoryName").getAsString();
                int at = fold(name).indexOf(needle);
                if (at < 0 || !types.contains("SPORT") || found.containsKey(leg.get("sportId").getAsString())) {
                    continue;
                }
                JsonObject result = new JsonObject();
                result.addProperty("id", leg.get("sportId").getAsInt());
                result.addProperty("type", "SPORT");
                result.addProperty("eventKind", "PREMATCH");
                result.addProperty("name", name);
                result.addProperty("value", name);
                JsonObject indices = new JsonObject();
                indices.addProperty("start", at);
                indices.addProperty("end", at + Math.max(needle.length(), 1) - 1);
                JsonArray all = new JsonArray();
                all.add(indices);
                result.add("indices", all);
                found.put(leg.get("sportId").getAsString(), result);
            }
        }
        return page(new ArrayList<>(found.values()), query, "pageNumber", "pageSize");
    }

    /** Lower case without diacritics, as a search server matches ("Pilka" finds "Piłka"); each letter stays one letter. */
    private static String fold(String text) {
        return java.text.Normalizer.normalize(text.toLowerCase(java.util.Locale.ROOT), java.text.Normalizer.Form.NFD)
                .replaceAll("\\p{M}", "").replace('\u0142', 'l');
    }

    /** The bettors of the shared tickets whose name holds {@code q} (any case), with their tickets and inspirations; one page. */
    static JsonObject usernames(JsonArray sharedTickets, java.util.Map<String, String> query) {
        String needle = query.getOrDefault("q", "").toLowerCase(java.util.Locale.ROOT);
        java.util.Map<String, JsonObject> found = new java.util.LinkedHashMap<>();
        for (JsonElement element : sharedTickets) {
            JsonObject ticket = element.getAsJsonObject();
            String name = ticket.get("username").getAsString();
            int at = name.toLowerCase(java.util.Locale.ROOT).indexOf(needle);
            if (at < 0) {
                continue;
            }
            JsonObject user = found.computeIfAbsent(name, key -> {
                JsonObject created = new JsonObject();
                created.addProperty("username", key);
                created.addProperty("country", ticket.get("country").getAsString());
                JsonArray highlight = new JsonArray();
                highlight.add(at);
                highlight.add(at + Math.max(needle.length(), 1) - 1);
                created.add("highlightIndexes", highlight);
                created.addProperty("jalvedorCount", 0);
                created.addProperty("userIps", 0);
                return created;
            });
            user.addProperty("jalvedorCount", user.get("jalvedorCount").getAsInt() + 1);
            user.addProperty("userIps", user.get("userIps").getAsInt() + ticket.get("inspirationCount").getAsInt());
        }
        return page(new ArrayList<>(found.values()), query, "page", "size");
    }

    private static JsonObject page(List<JsonObject> all, java.util.Map<String, String> query, String pageKey, String sizeKey) {
        int page = Integer.parseInt(query.getOrDefault(pageKey, "0"));
        int size = Integer.parseInt(query.getOrDefault(sizeKey, "20"));
        JsonArray results = new JsonArray();
        for (int i = page * size; i < Math.min(all.size(), (page + 1) * size); i++) {
            results.add(all.get(i));
        }
        JsonObject pagingInfo = new JsonObject();
        pagingInfo.addProperty("hasPrevious", page > 0);
        pagingInfo.addProperty("hasNext", (page + 1) * size < all.size());
        JsonObject response = new JsonObject();
        response.add("pagingInfo", pagingInfo);
        response.add("results", results);
        return response;
    }

    @SuppressWarnings("unchecked")
    private static synchronized Backend.Response share(Backend backend, String jalvedorId) {
        // the ticket's owner with the registration unfinished, or banned from the arena (until {@code arenaBannedUntil})
        JsonObject owner = owner(backend, jalvedorId);
        if (owner != null && !"VERIFIED".equals(owner.getAsJsonObject("overview").get("status").getAsString())) {
            return Backend.Response.json(400, "{\"errorType\":\"REGISTRATION_NOT_FINISHED\"}");
        }
        if (owner != null && owner.has("arenaBannedUntil")) {
            return Backend.Response.json(400, "{\"errorType\":\"PLAYER_BANNED\",\"expiration\":" + owner.get("arenaBannedUntil") + "}");
        }
        if (!Boolean.TRUE.equals(backend.state.get("community.consent"))) {
            return Backend.Response.json(400, "{\"errorType\":\"TC_CONSENT_MISSING\"}");
        }
        ((List<String>) backend.state.computeIfAbsent("community.shared", key -> new ArrayList<String>())).add(jalvedorId);
        return Backend.Response.ok(new JsonObject());
    }

    /** The account of the user who placed this ticket (the slip endpoints keep them as {@code tickets:<user>}), or null. */
    @SuppressWarnings("unchecked")
    private static JsonObject owner(Backend backend, String jalvedorId) {
        Object users = backend.state.get("account.users");
        for (Map.Entry<String, Object> user : users instanceof Map ? ((Map<String, Object>) users).entrySet() : Map.<String, Object>of().entrySet()) {
            Object placed = backend.state.get("tickets:" + user.getKey());
            for (JsonObject ticket : placed instanceof List ? (List<JsonObject>) placed : List.<JsonObject>of()) {
                if (ticket.get("ticketId").getAsString().equals(jalvedorId) && user.getValue() instanceof JsonObject) {
                    return (JsonObject) user.getValue();
                }
            }
        }
        return null;
    }

    private static synchronized JsonArray thread(JsonObject forums, String forum) {
        if (!forums.has(forum)) {
            forums.add(forum, new JsonArray());
        }
        return forums.getAsJsonArray(forum);
    }

    /** The threads of one page, newest first: those after the thread {@code from}, or from the newest. */
    static synchronized JsonArray page(JsonArray threads, String from, int size) {
        JsonArray page = new JsonArray();
        boolean started = from == null;
        for (JsonElement thread : threads) {
            if (started && page.size() < size) {
                page.add(thread);
            }
            started |= thread.getAsJsonObject().get("id").getAsString().equals(from);
        }
        return page;
    }

    private static synchronized Backend.Response post(JsonArray threads, JsonObject request) {
        String body = request.has("body") && !request.get("body").isJsonNull() ? request.get("body").getAsString().trim() : "";
        if (body.isEmpty()) {
            return Backend.Response.json(400, "{\"error\":\"empty post\"}");
        }
        JsonObject post = new JsonObject();
        post.addProperty("id", "P-" + (count(threads) + 1));
        post.addProperty("created", Instant.now().toString());
        post.add("author", request.get("author"));
        post.add("authorNickname", request.get("author"));
        post.addProperty("body", body);
        // a post whose body holds a ticket's link (the picker's ftnpl://ticketpreview) is flagged, as the server does
        post.addProperty("containsTicketLink", body.contains("ftnpl://ticketpreview"));
        post.add("likes", new JsonArray());
        post.add("flags", new JsonArray());
        JsonObject parent = request.has("parent") ? find(threads, request.get("parent").getAsString()) : null;
        if (parent == null) {
            post.addProperty("level", 1);
            JsonArray reordered = new JsonArray();
            reordered.add(post);
            reordered.addAll(threads);
            while (threads.size() > 0) {
                threads.remove(0);
            }
            threads.addAll(reordered);
        } else {
            post.add("root", parent.has("root") ? parent.get("root") : parent.get("id"));
            post.add("parent", parent.get("id"));
            post.addProperty("level", parent.get("level").getAsInt() + 1);
            if (!parent.has("children")) {
                parent.add("children", new JsonArray());
            }
            parent.getAsJsonArray("children").add(post);
        }
        JsonObject result = new JsonObject();
        result.addProperty("result", true);
        return Backend.Response.ok(result);
    }

    private static synchronized Backend.Response react(JsonArray threads, String postId, JsonObject reaction) {
        JsonObject post = find(threads, postId);
        if (post == null) {
            return Backend.Response.json(404, "{\"error\":\"no such post\"}");
        }
        String list = reaction.has("like") ? "likes" : "flags";
        boolean on = reaction.get(reaction.has("like") ? "like" : "flag").getAsBoolean();
        JsonArray names = post.getAsJsonArray(list);
        names.remove(reaction.get("nickname"));
        if (on) {
            names.add(reaction.get("nickname"));
        }
        post.addProperty("updated", Instant.now().toString());
        JsonObject result = new JsonObject();
        result.addProperty("result", true);
        return Backend.Response.ok(result);
    }

    /** The posts written or reacted to after {@code from}, oldest first, one page of them. */
    static synchronized JsonArray updates(JsonArray threads, Instant from, int offset, int size) {
        List<JsonObject> posts = new ArrayList<>();
        collect(threads, posts);
        posts.removeIf(post -> !Instant.parse(changed(post)).isAfter(from));
        posts.sort((a, b) -> changed(a).compareTo(changed(b)));
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(posts.size(), offset + size); i++) {
            page.add(posts.get(i));
        }
        return page;
    }

    private static String changed(JsonObject post) {
        return post.has("updated") ? post.get("updated").getAsString() : post.get("created").getAsString();
    }

    private static void collect(JsonArray posts, List<JsonObject> into) {
        for (JsonElement element : posts) {
            JsonObject post = element.getAsJsonObject();
            into.add(post);
            if (post.has("children")) {
                collect(post.getAsJsonArray("children"), into);
            }
        }
    }

    private static int count(JsonArray threads) {
        List<JsonObject> posts = new ArrayList<>();
        collect(threads, posts);
        return posts.size();
    }

    private static JsonObject find(JsonArray threads, String id) {
        List<JsonObject> posts = new ArrayList<>();
        collect(threads, posts);
        for (JsonObject post : posts) {
            if (post.get("id").getAsString().equals(id)) {
                return post;
            }
        }
        return null;
    }
}
