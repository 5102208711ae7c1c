// A stand-in for the app's backend, which cannot be had here: the in-memory state of BackendStub,
// seeded from a JSON data file (see stubs/seed.json). Used by the tests and by the start command.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Users with their days and stories, plus the shared modes, purposes, surveys and configuration. */
final class Store {
    static final class User {
        String id, email, password, activationToken, trackingEndsAt;
        boolean activated;
        final TreeMap<String, List<JsonObject>> days = new TreeMap<>(); // "yyyy-MM-dd" -> stories
        final List<String> deviceTokens = new ArrayList<>();
    }

    final List<User> users = new ArrayList<>();
    final Map<String, User> tokens = new HashMap<>(); // access token -> user
    final List<JsonElement> eventBatches = new ArrayList<>();
    JsonObject seed;
    long nextStoryId = 1;

    static Store load(Path seedJson) throws IOException {
        Store s = new Store();
        s.seed = JsonParser.parseString(new String(Files.readAllBytes(seedJson), StandardCharsets.UTF_8)).getAsJsonObject();
        // With "anchor_date", every seeded date moves by the same number of days, so that the
        // anchor becomes today (the app treats days older than three weeks as closed).
        long shift = s.seed.has("anchor_date")
                ? ChronoUnit.DAYS.between(LocalDate.parse(str(s.seed, "anchor_date")), LocalDate.now()) : 0;
        for (JsonElement e : s.seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = str(o, "id");
            u.email = str(o, "email");
            u.password = str(o, "password");
            u.activationToken = str(o, "activation_token");
            u.activated = flag(o, "activated");
            u.trackingEndsAt = str(o, "tracking_ends_at");
            for (JsonElement d : o.getAsJsonArray("days")) {
                JsonObject day = d.getAsJsonObject();
                String date = LocalDate.parse(str(day, "date")).plusDays(shift).toString();
                List<JsonObject> stories = u.days.computeIfAbsent(date, k -> new ArrayList<>());
                for (JsonElement st : day.getAsJsonArray("stories")) {
                    JsonObject story = st.getAsJsonObject();
                    for (String key : List.of("started_at", "finished_at")) {
                        String moved = time(story, key).plusDays(shift).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
                        story.addProperty(key, moved);
                    }
                    stories.add(story);
                    s.nextStoryId = Math.max(s.nextStoryId, story.get("id").getAsLong() + 1);
                }
            }
            s.users.add(u);
        }
        s.seed.remove("users"); // from here on the users live in s.users
        return s;
    }

    // ---- small JSON helpers ----

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static boolean flag(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static ZonedDateTime time(JsonObject story, String key) {
        return ZonedDateTime.parse(str(story, key));
    }

    static boolean isType(JsonObject story, String type) {
        return type.equalsIgnoreCase(str(story, "type"));
    }

    /** The mode the user chose, else the detected one. */
    static String mode(JsonObject story) {
        String m = str(story, "mode");
        return m == null || m.isEmpty() ? str(story, "detected_mode") : m;
    }

    // ---- lookups ----

    User userByEmail(String email) {
        for (User u : users) if (u.email.equalsIgnoreCase(email == null ? "" : email)) return u;
        return null;
    }

    JsonObject find(String list, String id) {
        for (JsonElement e : seed.getAsJsonArray(list))
            if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    /** A copy of a mode or purpose whose "name" (text or per-language object) is picked by language. */
    static JsonObject localized(JsonObject item, String lang) {
        JsonObject c = item.deepCopy();
        if (c.get("name").isJsonObject()) {
            JsonObject names = c.getAsJsonObject("name");
            String key = lang != null && names.has(lang) ? lang : names.has("en") ? "en" : names.keySet().iterator().next();
            c.add("name", names.get(key));
        }
        return c;
    }

    JsonObject findStory(User u, String key, String value) {
        for (List<JsonObject> stories : u.days.values())
            for (JsonObject s : stories) if (value.equals(str(s, key))) return s;
        return null;
    }

    void removeStory(User u, JsonObject story) {
        for (List<JsonObject> stories : u.days.values()) stories.removeIf(s -> s == story);
    }

    /** Files a story under the local date of its start. */
    void putStory(User u, JsonObject story) {
        String day = time(story, "started_at").toLocalDate().toString();
        u.days.computeIfAbsent(day, k -> new ArrayList<>()).add(story);
    }

    static List<JsonObject> sorted(List<JsonObject> stories) {
        List<JsonObject> list = new ArrayList<>(stories);
        list.sort(Comparator.comparing(s -> time(s, "started_at").toInstant()));
        return list;
    }

    static boolean overlaps(JsonObject a, JsonObject b) {
        return time(a, "started_at").isBefore(time(b, "finished_at")) && time(b, "started_at").isBefore(time(a, "finished_at"));
    }

    /**
     * The day as the app sees it: stories in time order, gaps hidden where a user gap annotation
     * covers them, public_transport taken from the effective mode.
     */
    List<JsonObject> storyline(User u, String day) {
        List<JsonObject> stories = sorted(u.days.getOrDefault(day, List.of()));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : stories) {
            if (isType(s, "Gap") && stories.stream().anyMatch(a -> isType(a, "UserGapAnnotation") && overlaps(a, s))) continue;
            JsonObject c = s.deepCopy();
            String modeId = mode(s);
            JsonObject mode = modeId == null ? null : find("modes", modeId);
            c.addProperty("public_transport", mode != null && flag(mode, "public_transport"));
            out.add(c);
        }
        return out;
    }

    /** A day is unconfirmed while one of its stays or tracks (not removed) is unconfirmed. */
    static boolean hasUnconfirmed(List<JsonObject> stories) {
        return stories.stream().anyMatch(s -> (isType(s, "Track") || isType(s, "Stay"))
                && !flag(s, "confirmed") && !flag(s, "misdetected_completely"));
    }
}
