// A stand-in for the app's backend, which cannot be had here: the statistics that BackendStub
// computes from the stored stories. Used by the tests and by the start command.
package backend;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/** Per-mode totals of the stored tracks, shaped for the user and the community statistics. */
final class Stats {
    private static final Set<String> WALK = Set.of("Mode::Walk", "Mode::Hiking");
    private static final Set<String> CYCLE = Set.of("Mode::Bicycle", "Mode::Ebicycle", "Mode::Bikesharing", "Mode::CargoBike");
    private static final Set<String> CAR = Set.of("Mode::Car");

    /** "yyyy-MM-dd--yyyy-MM-dd" (both ends included, as DateRangeFormats builds it) or one "yyyy-MM-dd". */
    static LocalDate[] parseRange(String range) {
        String[] ends = range.split("--");
        LocalDate from = LocalDate.parse(ends[0]);
        LocalDate to = ends.length > 1 ? LocalDate.parse(ends[1]) : from;
        return new LocalDate[]{from, to};
    }

    static final class Totals {
        final Map<String, double[]> modes = new TreeMap<>(); // mode id -> {trips, metres, minutes, minutes with a length}
        int days, users;
    }

    /**
     * Trips, metres and minutes per mode of the tracks (and annotated tracks) on the users' days in
     * the range. Removed tracks are left out; a track merged into the previous one adds its length
     * and time to that trip instead of counting as a trip of its own.
     */
    static Totals totals(List<Store.User> users, LocalDate from, LocalDate to) {
        Totals t = new Totals();
        for (Store.User u : users) {
            Map<String, List<JsonObject>> days = u.days.subMap(from.toString(), true, to.toString(), true);
            if (!days.isEmpty()) t.users++;
            for (List<JsonObject> stories : days.values()) {
                t.days++;
                String previous = null;
                for (JsonObject s : Store.sorted(stories)) {
                    boolean movement = Store.isType(s, "Track") || (Store.isType(s, "UserGapAnnotation")
                            && "AnnotatedTrack".equals(Store.str(s, "annotation_type")));
                    String mode = Store.mode(s);
                    if (!movement || mode == null) {
                        previous = null;
                        continue;
                    }
                    if (Store.flag(s, "misdetected_completely")) continue;
                    boolean merged = Store.flag(s, "belongs_to_previous") && previous != null;
                    String key = merged ? previous : mode;
                    double[] v = t.modes.computeIfAbsent(key, k -> new double[4]);
                    double metres = s.has("length") ? s.get("length").getAsDouble() : 0;
                    double minutes = Duration.between(Store.time(s, "started_at"), Store.time(s, "finished_at")).toSeconds() / 60.0;
                    if (!merged) v[0]++;
                    v[1] += metres;
                    v[2] += minutes;
                    if (metres > 0) v[3] += minutes; // annotated trips have no length
                    previous = key;
                }
            }
        }
        return t;
    }

    /** The user's figures, in the shape that the app's AttributesDeserializer reads. */
    static JsonObject attributes(Store store, Totals t, String lang) {
        JsonObject a = new JsonObject();
        String[] keys = {"name", "color", "darker_color", "icon_white_3x_png", "carbon_emission_per_kilometer", "count", "length", "duration"};
        for (String k : keys) a.add(k, new JsonObject());
        for (Map.Entry<String, double[]> e : t.modes.entrySet()) {
            String id = e.getKey();
            JsonObject mode = store.find("modes", id);
            if (mode != null) {
                mode = Store.localized(mode, lang);
                a.getAsJsonObject("name").add(id, mode.get("name"));
                a.getAsJsonObject("color").add(id, mode.get("color"));
                a.getAsJsonObject("darker_color").add(id, mode.get("darker_color"));
                a.getAsJsonObject("icon_white_3x_png").add(id, mode.get("icon_white_3x"));
                a.getAsJsonObject("carbon_emission_per_kilometer").add(id, mode.get("carbon_emission_per_kilometer"));
            }
            a.getAsJsonObject("count").addProperty(id, (float) e.getValue()[0]);
            a.getAsJsonObject("length").addProperty(id, (float) e.getValue()[1]);   // metres
            a.getAsJsonObject("duration").addProperty(id, (float) e.getValue()[2]); // minutes
        }
        a.addProperty("days", t.days);
        return a;
    }

    /**
     * The community's figures: speeds in km/h over all trips that have a length; distances and emissions in km and kg
     * per user with days in the range. Saved emissions price walked or cycled km at the car rate,
     * less the mode's own rate.
     */
    static JsonObject community(Store store, Totals t) {
        double carRate = rate(store, "Mode::Car");
        double walkKm = 0, walkH = 0, carKm = 0, carH = 0, cycleKm = 0, walkSaved = 0, cycleSaved = 0, carKg = 0, bikeKg = 0;
        for (Map.Entry<String, double[]> e : t.modes.entrySet()) {
            String id = e.getKey();
            double km = e.getValue()[1] / 1000, hours = e.getValue()[3] / 60, g = rate(store, id);
            if (WALK.contains(id)) { walkKm += km; walkH += hours; walkSaved += km * (carRate - g) / 1000; }
            if (CYCLE.contains(id)) { cycleKm += km; cycleSaved += km * (carRate - g) / 1000; bikeKg += km * g / 1000; }
            if (CAR.contains(id)) { carKm += km; carH += hours; carKg += km * g / 1000; }
        }
        double people = Math.max(1, t.users);
        JsonObject a = new JsonObject();
        a.addProperty("walking_speed", (float) (walkH > 0 ? walkKm / walkH : 0));
        a.addProperty("driving_speed", (float) (carH > 0 ? carKm / carH : 0));
        a.addProperty("walk_kilometers", (float) (walkKm / people));
        a.addProperty("cycle_kilometers", (float) (cycleKm / people));
        a.addProperty("walk_saved_emissions", (float) (walkSaved / people));
        a.addProperty("cycle_saved_emissions", (float) (cycleSaved / people));
        a.addProperty("car_emissions", (float) (carKg / people));
        a.addProperty("bike_emissions", (float) (bikeKg / people));
        a.addProperty("users", t.users);
        return a;
    }

    /** Grams of CO2 per km of a mode, 0 when unknown. */
    private static double rate(Store store, String modeId) {
        JsonObject mode = store.find("modes", modeId);
        return mode == null || !mode.has("carbon_emission_per_kilometer") ? 0 : mode.get("carbon_emission_per_kilometer").getAsDouble();
    }
}
