// A stand-in for the app's backend, which cannot be had here: a small HTTP server on 127.0.0.1 that
// answers the app's REST API (network/api/ApiService.java) and the tracker SDK's upload
// (transmission/TrackerApi.kt) from in-memory state seeded from a JSON file (stubs/seed.json).
// Used by the tests and by the start command:
//   java -cp <classes>:<gson jar> backend.BackendStub <port> <seed.json>
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

public final class BackendStub {
    /** Fields of a stay or a track that PATCH may change (UpdateStay / UpdateTrack). */
    private static final List<String> STAY_FIELDS = List.of("purpose", "comment", "belongs_to_previous", "misdetected_completely");
    private static final List<String> TRACK_FIELDS = List.of("mode", "comment", "belongs_to_previous", "misdetected_completely");
    /** Attributes of a user gap annotation (UserGapAnnotationAttributes) other than its "type". */
    private static final List<String> ANNOTATION_FIELDS = List.of("purpose", "reason", "mode", "started_at", "finished_at",
            "start_station_name", "end_station_name", "started_at_timezone", "finished_at_timezone");

    private final HttpServer server;
    private final Store store;
    private final Gson gson = new Gson();
    /** Answers on several threads, so that a held answer keeps none of the others waiting. */
    private final ExecutorService threads = Executors.newCachedThreadPool();
    private volatile String heldPath;
    private volatile CountDownLatch heldUntil;

    private BackendStub(HttpServer server, Store store) {
        this.server = server;
        this.store = store;
    }

    /** Loads the seed and serves on 127.0.0.1:port (0 picks a free port, see port()). */
    public static BackendStub start(int port, Path seedJson) {
        try {
            Store store = Store.load(seedJson);
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            BackendStub stub = new BackendStub(server, store);
            server.createContext("/", stub::handle);
            server.setExecutor(stub.threads);
            server.start();
            return stub;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        server.stop(0);
        threads.shutdownNow();
    }

    /** A slow server, for tests: the answers to paths that contain pathPart wait until release(). */
    public void hold(String pathPart) {
        heldUntil = new CountDownLatch(1);
        heldPath = pathPart;
    }

    public void release() {
        heldPath = null;
        heldUntil.countDown();
    }

    public static void main(String[] args) throws InterruptedException {
        if (args.length != 2) {
            System.err.println("usage: backend.BackendStub <port> <seed.json>");
            System.exit(2);
        }
        BackendStub stub = start(Integer.parseInt(args[0]), Paths.get(args[1]));
        Runtime.getRuntime().addShutdownHook(new Thread(stub::stop));
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + stub.port());
        Thread.currentThread().join();
    }

    // ---- read accessors for tests ----

    public int port() {
        return server.getAddress().getPort();
    }

    /** Every event batch the SDK uploaded, un-gzipped and parsed, oldest first. */
    public synchronized List<JsonElement> eventBatches() {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement b : store.eventBatches) out.add(b.deepCopy());
        return out;
    }

    /** The stored stories of a user's day ("yyyy-MM-dd") in time order; empty if none. */
    public synchronized List<JsonObject> stories(String email, String day) {
        Store.User u = store.userByEmail(email);
        List<JsonObject> out = new ArrayList<>();
        if (u != null) for (JsonObject s : Store.sorted(u.days.getOrDefault(day, List.of()))) out.add(s.deepCopy());
        return out;
    }

    /** The stored days of a user ("yyyy-MM-dd"), oldest first. */
    public synchronized List<String> days(String email) {
        Store.User u = store.userByEmail(email);
        return u == null ? List.of() : new ArrayList<>(u.days.keySet());
    }

    public synchronized List<String> deviceTokens(String email) {
        Store.User u = store.userByEmail(email);
        return u == null ? List.of() : new ArrayList<>(u.deviceTokens);
    }

    public synchronized boolean userExists(String email) {
        return store.userByEmail(email) != null;
    }

    // ---- HTTP ----

    /** An error answer; its body has the shape of the app's HttpError model. */
    private static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String error, title;

        Fail(int status, String error, String title, String detail) {
            super(detail);
            this.status = status;
            this.error = error;
            this.title = title;
        }

        JsonObject body() {
            JsonObject o = new JsonObject();
            o.addProperty("error", error);
            o.addProperty("status", String.valueOf(status));
            o.addProperty("title", title);
            o.addProperty("detail", getMessage());
            return o;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        JsonElement body;
        try {
            String held = heldPath;
            if (held != null && ex.getRequestURI().getPath().contains(held)) heldUntil.await();
            synchronized (this) {
                body = route(ex);
            }
        } catch (Fail f) {
            status = f.status;
            body = f.body();
        } catch (RuntimeException e) { // malformed JSON, dates, numbers or missing fields
            status = 400;
            body = new Fail(400, "bad_request", "Bad request", e.toString()).body();
        } catch (InterruptedException e) { // stopped while held
            ex.close();
            return;
        }
        byte[] bytes = body == null ? new byte[0] : gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) ex.getResponseBody().write(bytes);
        ex.close();
    }

    /** Returns the JSON answer (null for an empty 200) or throws Fail. */
    private JsonElement route(HttpExchange ex) throws IOException {
        String m = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        String[] p = path.substring(1).split("/");
        String id = p.length == 3 ? p[2] : null;

        if (m.equals("POST") && path.equals("/api/token")) return login(readJson(ex));
        if (m.equals("POST") && path.equals("/api/activation")) return activate(readJson(ex));
        if (m.equals("POST") && path.equals("/api/event_batches")) return eventBatch(ex);

        Store.User u = signedIn(ex.getRequestHeaders().getFirst("Authorization"), "Bearer ");
        String lang = language(ex.getRequestHeaders().getFirst("Accept-Language"));

        if (m.equals("GET") && path.equals("/json_api/user")) return jsonApi(u.id, "user", attrs("email", u.email));
        if (m.equals("DELETE") && path.equals("/json_api/user")) return deleteUser(u);
        if (m.equals("GET") && path.equals("/json_api/app_configuration"))
            return jsonApi("1", "app_configuration", store.seed.getAsJsonObject("app_configuration").deepCopy());
        if (m.equals("GET") && path.equals("/json_api/tracking_validity"))
            return jsonApi(u.id, "tracking_validity", attrs("tracking_ends_at", u.trackingEndsAt));
        if (m.equals("POST") && path.equals("/api/device_token")) return deviceToken(u, readJson(ex));
        if (m.equals("GET") && path.equals("/api/modes")) return list("modes", lang);
        if (m.equals("GET") && path.equals("/api/purposes")) return list("purposes", lang);
        if (m.equals("GET") && path.equals("/api/days")) return days(u);
        if (m.equals("GET") && path.equals("/json_api/surveys")) return surveys();
        if (m.equals("POST") && path.equals("/json_api/user_gap_annotations")) return createAnnotation(u, readJson(ex));
        if (path.startsWith("/api/storyline/") && m.equals("GET") && id != null) return storyline(u, id);
        if (path.startsWith("/api/stays/") && m.equals("PATCH") && id != null) return updateStory(u, id, "Stay", STAY_FIELDS, readJson(ex));
        if (path.startsWith("/api/tracks/") && m.equals("PATCH") && id != null) return updateStory(u, id, "Track", TRACK_FIELDS, readJson(ex));
        if (path.startsWith("/api/days/") && m.equals("PATCH") && id != null) return confirmDay(u, id, readJson(ex));
        if (path.startsWith("/json_api/timetable_match_falsifications/") && m.equals("PUT") && id != null)
            return falsify(u, id, query(ex.getRequestURI().getRawQuery()));
        if (path.startsWith("/json_api/statistics/") && m.equals("GET") && id != null) return communityStatistics(id);
        if (path.startsWith("/json_api/statistics/") && m.equals("GET") && p.length == 4 && p[3].equals("user"))
            return userStatistics(u, p[2], lang);
        if (path.startsWith("/json_api/user_gap_annotations/") && m.equals("PATCH") && id != null) return updateAnnotation(u, id, readJson(ex));
        if (path.startsWith("/json_api/user_gap_annotations/") && m.equals("DELETE") && id != null) return deleteAnnotation(u, id);
        throw new Fail(404, "not_found", "Not found", "No endpoint " + m + " " + path);
    }

    private static JsonObject readJson(HttpExchange ex) throws IOException {
        return JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static String language(String header) {
        return header == null || header.trim().isEmpty() ? null : header.split("[,;-]")[0].trim().toLowerCase();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return q;
    }

    private static JsonObject attrs(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    /** {"data": {"id", "type", "attributes"}} as the json_api endpoints answer. */
    private static JsonObject jsonApi(String id, String type, JsonObject attributes) {
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        data.addProperty("type", type);
        if (attributes != null) data.add("attributes", attributes);
        JsonObject o = new JsonObject();
        o.add("data", data);
        return o;
    }

    private Store.User signedIn(String authorization, String prefix) {
        Store.User u = authorization != null && authorization.startsWith(prefix)
                ? store.tokens.get(authorization.substring(prefix.length())) : null;
        if (u == null) throw new Fail(401, "unauthorized", "Not signed in", "The access token is missing or not valid.");
        return u;
    }

    // ---- sign-in and account ----

    private JsonObject issueToken(Store.User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        store.tokens.put(token, u);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token);
        o.addProperty("token_type", "Bearer"); // the app sends "<token_type> <access_token>"
        return o;
    }

    private JsonElement login(JsonObject body) {
        Store.User u = store.userByEmail(Store.str(body, "email"));
        if (u == null || !u.password.equals(Store.str(body, "password")))
            throw new Fail(401, "invalid_credentials", "Sign-in failed", "The e-mail address or the password is wrong.");
        if (!u.activated)
            throw new Fail(401, "not_activated", "Account not activated", "Open the activation link from your e-mail first.");
        return issueToken(u);
    }

    private JsonElement activate(JsonObject body) {
        String token = Store.str(body, "token");
        for (Store.User u : store.users) {
            if (token == null || !token.equals(u.activationToken)) continue;
            if (u.activated) throw new Fail(400, "already_taken", "Already activated", "This activation link has already been used.");
            u.activated = true;
            return issueToken(u);
        }
        throw new Fail(404, "not_found", "Unknown activation link", "This activation link is not known.");
    }

    private JsonElement deleteUser(Store.User u) {
        store.users.remove(u);
        store.tokens.values().removeIf(x -> x == u);
        return jsonApi(u.id, "user", null);
    }

    private JsonElement deviceToken(Store.User u, JsonObject body) {
        String token = Store.str(body, "device_token");
        if (token == null || token.trim().isEmpty()) throw new Fail(422, "invalid", "No device token", "The body needs a \"device_token\".");
        if (!u.deviceTokens.contains(token)) u.deviceTokens.add(token);
        return null;
    }

    // ---- lists ----

    private JsonElement list(String name, String lang) {
        JsonArray items = new JsonArray();
        for (JsonElement e : store.seed.getAsJsonArray(name)) items.add(Store.localized(e.getAsJsonObject(), lang));
        JsonObject o = new JsonObject();
        o.add(name, items);
        return o;
    }

    private JsonElement surveys() {
        JsonArray surveys = new JsonArray();
        for (JsonElement e : store.seed.getAsJsonArray("surveys")) surveys.add(attrs("url", Store.str(e.getAsJsonObject(), "url")));
        JsonObject o = new JsonObject();
        o.add("surveys", surveys);
        return o;
    }

    // ---- days and stories ----

    private JsonElement days(Store.User u) {
        JsonArray days = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : u.days.descendingMap().entrySet()) {
            JsonObject d = new JsonObject();
            d.addProperty("date", e.getKey());
            d.addProperty("has_unconfirmed_storyline_items", Store.hasUnconfirmed(e.getValue()));
            days.add(d);
        }
        JsonObject o = new JsonObject();
        o.add("days", days);
        return o;
    }

    private JsonElement storyline(Store.User u, String day) {
        JsonArray stories = new JsonArray();
        for (JsonObject s : store.storyline(u, LocalDate.parse(day).toString())) stories.add(s);
        JsonObject o = new JsonObject();
        o.add("storyline", stories);
        return o;
    }

    private JsonElement updateStory(Store.User u, String id, String type, List<String> fields, JsonObject body) {
        JsonObject story = store.findStory(u, "id", String.valueOf(Long.parseLong(id)));
        if (story == null || !Store.isType(story, type)) throw new Fail(404, "not_found", "Not found", "No " + type + " with id " + id);
        checkLabel(body, "mode", "modes");
        checkLabel(body, "purpose", "purposes");
        for (String f : fields) if (body.has(f)) story.add(f, body.get(f));
        return null;
    }

    private void checkLabel(JsonObject body, String field, String list) {
        String value = Store.str(body, field);
        if (value != null && store.find(list, value) == null)
            throw new Fail(422, "invalid", "Unknown " + field, "There is no " + field + " \"" + value + "\".");
    }

    private JsonElement confirmDay(Store.User u, String day, JsonObject body) {
        List<JsonObject> stories = u.days.get(LocalDate.parse(day).toString());
        if (stories == null) throw new Fail(404, "not_found", "Not found", "No day " + day);
        Set<String> ids = null;
        if (body.has("story_ids")) {
            ids = new HashSet<>();
            for (JsonElement e : body.getAsJsonArray("story_ids")) ids.add(String.valueOf(e.getAsLong()));
        }
        boolean confirmed = !body.has("confirmed") || body.get("confirmed").getAsBoolean();
        for (JsonObject s : stories) if (ids == null || ids.contains(Store.str(s, "id"))) s.addProperty("confirmed", confirmed);
        return null;
    }

    /** Each flag from the query is kept on the track; a station or line marked wrong is dropped from it. */
    private JsonElement falsify(Store.User u, String id, Map<String, String> q) {
        JsonObject track = store.findStory(u, "id", String.valueOf(Long.parseLong(id)));
        if (track == null || !Store.isType(track, "Track")) throw new Fail(404, "not_found", "Not found", "No track with id " + id);
        String[][] rules = {
                {"start_station_misdetected", "misdetected_start_station", "start_station", "start_station_name"},
                {"end_station_misdetected", "misdetected_end_station", "end_station", "end_station_name"},
                {"line_number", "misdetected_line_number", "line_number", "line_number"}};
        boolean any = false;
        for (String[] r : rules) {
            if (!q.containsKey(r[0])) continue;
            boolean wrong = Boolean.parseBoolean(q.get(r[0]));
            track.addProperty(r[1], wrong);
            if (wrong) {
                track.remove(r[2]);
                track.remove(r[3]);
            }
            any = true;
        }
        if (!any) throw new Fail(422, "invalid", "Nothing to change", "No station or line flag in the query.");
        return null;
    }

    // ---- statistics ----

    private JsonElement userStatistics(Store.User u, String range, String lang) {
        LocalDate[] r = Stats.parseRange(range);
        return jsonApi(range, "statistics", Stats.attributes(store, Stats.totals(List.of(u), r[0], r[1]), lang));
    }

    /** Over all users; "users" counts those with days in the range. */
    private JsonElement communityStatistics(String range) {
        LocalDate[] r = Stats.parseRange(range);
        return jsonApi(range, "community_statistics", Stats.community(store, Stats.totals(store.users, r[0], r[1])));
    }

    // ---- user gap annotations ----

    /** Copies the annotation's attributes ({"data": {"attributes": {...}}}) onto the story. */
    private static void applyAnnotation(JsonObject body, JsonObject story) {
        JsonObject a = body.getAsJsonObject("data").getAsJsonObject("attributes");
        String type = Store.str(a, "type");
        if (!"AnnotatedTrack".equals(type) && !"AnnotatedStay".equals(type))
            throw new Fail(422, "invalid", "Unknown annotation type", "type must be AnnotatedTrack or AnnotatedStay.");
        if (!Store.time(a, "started_at").isBefore(Store.time(a, "finished_at")))
            throw new Fail(422, "invalid", "Invalid times", "started_at must be before finished_at.");
        story.addProperty("annotation_type", type);
        for (String f : ANNOTATION_FIELDS) {
            story.remove(f);
            if (a.has(f) && !a.get(f).isJsonNull()) story.add(f, a.get(f));
        }
    }

    private static JsonObject annotationResponse(JsonObject story) {
        JsonObject a = new JsonObject();
        a.addProperty("type", Store.str(story, "annotation_type"));
        for (String f : ANNOTATION_FIELDS) if (story.has(f)) a.add(f, story.get(f));
        return jsonApi(Store.str(story, "uuid"), "user_gap_annotation", a);
    }

    private JsonObject annotation(Store.User u, String uuid) {
        JsonObject story = store.findStory(u, "uuid", uuid);
        if (story == null || !Store.isType(story, "UserGapAnnotation"))
            throw new Fail(404, "not_found", "Not found", "No gap annotation " + uuid);
        return story;
    }

    private JsonElement createAnnotation(Store.User u, JsonObject body) {
        JsonObject story = new JsonObject();
        story.addProperty("id", store.nextStoryId++);
        story.addProperty("uuid", UUID.randomUUID().toString());
        story.addProperty("type", "UserGapAnnotation");
        story.addProperty("length", 0);
        story.addProperty("confirmed", true);
        applyAnnotation(body, story);
        store.putStory(u, story);
        return annotationResponse(story);
    }

    private JsonElement updateAnnotation(Store.User u, String uuid, JsonObject body) {
        JsonObject story = annotation(u, uuid);
        JsonObject changed = story.deepCopy();
        applyAnnotation(body, changed);
        store.removeStory(u, story);
        store.putStory(u, changed); // files it again, in case the start moved to another day
        return annotationResponse(changed);
    }

    private JsonElement deleteAnnotation(Store.User u, String uuid) {
        JsonObject story = annotation(u, uuid);
        store.removeStory(u, story);
        return annotationResponse(story);
    }

    // ---- tracker SDK upload ----

    /** The SDK sends its token as the whole Authorization value and a gzip JSON body. */
    private JsonElement eventBatch(HttpExchange ex) {
        signedIn(ex.getRequestHeaders().getFirst("Authorization"), "");
        JsonElement batch;
        try (InputStream in = new GZIPInputStream(ex.getRequestBody())) {
            batch = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new Fail(400, "bad_request", "Not a gzip body", e.toString());
        }
        if (!batch.isJsonObject()) throw new Fail(400, "bad_request", "Not a batch", "The batch must be a JSON object.");
        store.eventBatches.add(batch);
        return null;
    }
}
