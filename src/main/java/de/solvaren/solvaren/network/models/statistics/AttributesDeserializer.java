/*
 * Turns one statistics JSON object into Attributes. Each named key holds a sub-object keyed by
 * mode id, and a private Gson parses each sub-object into a map. The metadata maps are joined per
 * id into Mode objects, while the count, length and duration maps become StatisticAttributes.
 * Length values are divided by 1000 first, and speed is then derived from those converted lengths
 * and the durations. A missing key or a JSON null in any of these fields ends in an exception.
 */
package de.solvaren.solvaren.network.models.statistics;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import de.solvaren.solvaren.network.models.commons.Color;
import de.solvaren.solvaren.network.models.commons.Mode;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import app.util.ModeLookup;

public final class AttributesDeserializer implements JsonDeserializer<Attributes> {

    /**
     * This Gson is separate from the context passed to deserialize, so adapters registered on the
     * outer Gson do not apply to the sub-maps.
     */
    private final Gson gson;

    private static final String NAME = "name";
    private static final String COLOR = "color";
    private static final String DARKER_COLOR = "darker_color";
    private static final String ICON_WHITE_3X_PNG = "icon_white_3x_png";
    private static final String CARBON_EMISSION_PER_KILOMETER = "carbon_emission_per_kilometer";

    private static final String COUNT = "count";
    private static final String LENGTH = "length";
    private static final String DURATION = "duration";
    private static final String DAYS = "days";

    /**
     * Duration values are divided by this before speed is computed, so a duration of 90 becomes
     * 1.5.
     */
    private static final float MINUTES = 60.0f;

    public static final AttributesDeserializer.Companion Companion = new AttributesDeserializer.Companion(null);
    public static final int $stable = 8;

    public AttributesDeserializer() {
        this.gson = new Gson();
    }

    @Override
    public Attributes deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        Intrinsics.checkNotNullParameter(json, "json");
        JsonObject jsonObject = json.getAsJsonObject();
        Intrinsics.checkNotNull(jsonObject);
        List<Mode> modes = buildModes(jsonObject);

        // A missing days key makes get return null, and this call then throws
        // NullPointerException.
        int days = jsonObject.get(DAYS).getAsInt();

        StatisticAttribute count = buildStatisticAttribute(jsonObject, AttributeType.COUNT, COUNT);
        StatisticAttribute length = buildStatisticAttribute(jsonObject, AttributeType.LENGTH, LENGTH);
        StatisticAttribute duration = buildStatisticAttribute(jsonObject, AttributeType.DURATION, DURATION);
        // Reads length after buildStatisticAttribute has divided it by 1000, so speed is computed
        // from the converted lengths.
        StatisticAttribute speed = computeSpeed(length, duration);

        return new Attributes(modes, days, count, length, duration, speed);
    }

    /**
     * Builds one Mode per id in the name map, so ids that appear only in other metadata maps get
     * no Mode. Where an id is missing from another map it gets a default: empty icon, transparent
     * colors or zero carbon per kilometre. The last Mode argument is always false.
     */
    private final List<Mode> buildModes(JsonObject jsonObject) {
        Map<String, String> names = getMetaMap(jsonObject, NAME);
        Map<String, String> colors = getMetaMap(jsonObject, COLOR);
        Map<String, String> darkerColors = getMetaMap(jsonObject, DARKER_COLOR);
        Map<String, String> icons = getMetaMap(jsonObject, ICON_WHITE_3X_PNG);
        Map<String, Float> carbonEmissionsPerKm = getValueMap(
                jsonObject,
                CARBON_EMISSION_PER_KILOMETER);

        Iterable ids = names.keySet();
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(ids, 10));
        Iterator iterator = ids.iterator();

        while (iterator.hasNext()) {
            String id = (String) iterator.next();
            String name = names.get(id);
            if (name == null) {
                name = "";
            }

            String colorAsString = colors.get(id);
            // An absent entry skips ModeLookup.parseColor, and a null result from it is handled
            // the same way, falling back to transparent.
            Color color = colorAsString != null ? ModeLookup.parseColor(colorAsString) : null;
            if (color == null) {
                color = new Color(android.graphics.Color.TRANSPARENT);
            }

            String darkerColorAsString = darkerColors.get(id);
            Color darkerColor = darkerColorAsString != null ? ModeLookup.parseColor(darkerColorAsString) : null;
            if (darkerColor == null) {
                darkerColor = new Color(android.graphics.Color.TRANSPARENT);
            }

            String icon = icons.get(id);
            Float carbonPerKm = carbonEmissionsPerKm.get(id);
            destination.add(
                    new Mode(
                            id,
                            name,
                            color,
                            darkerColor,
                            icon != null ? icon : "",
                            carbonPerKm != null ? carbonPerKm : 0.0F,
                            false
                    )
            );
        }

        return (List) destination;
    }

    /**
     * Per mode, speed is length divided by duration in sixtieths: length 12 with duration 30 gives
     * 12 / 0.5 = 24, and a zero duration gives 0. Add a second mode with length 3 and duration 30
     * (speed 6) and a duration sum of 60, and the sum becomes 24 × 0.5 + 6 × 0.5 = 15. If the
     * duration sum is not positive, the sum stays 0.
     */
    private final StatisticAttribute computeSpeed(StatisticAttribute length, StatisticAttribute duration) {
        Map speedValues = (Map)(new HashMap());
        float sum = 0.0F;

        for(Iterator iterator = ((Iterable) length.getValues().entrySet()).iterator(); iterator.hasNext(); ) {
            Map.Entry entry = (Map.Entry)iterator.next();
            String key = (String)entry.getKey();
            float value = ((Number)entry.getValue()).floatValue();
            // MapsKt.getValue throws NoSuchElementException when a length key has no duration
            // entry, so both maps must share their mode ids.
            float durationInMinutes = ((Number)MapsKt.getValue(duration.getValues(), key)).floatValue() / MINUTES;
            float speed = durationInMinutes > 0.0F ? value / durationInMinutes : 0.0F;
            speedValues.put(key, speed);
            // weight each speed by its share of the total duration
            if (duration.getSum() > 0.0F) {
                sum += speed * ((Number)MapsKt.getValue(duration.getValues(), key)).floatValue() / duration.getSum();
            }
        }

        return new StatisticAttribute(AttributeType.SPEED, speedValues, sum);
    }

    /**
     * Only LENGTH values are converted, in place, before the attribute is built; count and
     * duration keep the parsed numbers.
     */
    private final StatisticAttribute buildStatisticAttribute(
            JsonObject jsonObject,
            AttributeType attributeType,
            String valueMapName
    ) {
        Map<String, Float> entries = getValueMap(jsonObject, valueMapName);
        if (attributeType == AttributeType.LENGTH) {
            toKm(entries);
        }
        return new StatisticAttribute(attributeType, entries);
    }

    private final void toKm(Map<String, Float> distanceTraveled) {
        for (Map.Entry<String, Float> mapEntry : distanceTraveled.entrySet()) {
            // Replacing the value of an existing key is not a structural change, so the iteration
            // is not disturbed; 2500 becomes 2.5.
            distanceTraveled.put(mapEntry.getKey(), mapEntry.getValue() / 1000);
        }
    }

    /**
     * Turns the sub-element back into text and parses it as Map<String, Float>. A missing key
     * throws at toString, a JSON null parses to null and fails the not-null check, and non-numeric
     * values make Gson throw.
     */
    private final Map<String, Float> getValueMap(JsonObject jsonObject, String key) {
        Type numberToken = (new TypeToken<Map<String, Float>>() {
        }).getType();
        String jsonString = jsonObject.get(key).toString();
        Intrinsics.checkNotNullExpressionValue(jsonString, "toString(...)");
        Object result = gson.fromJson(jsonString, numberToken);
        Intrinsics.checkNotNullExpressionValue(result, "fromJson(...)");
        return (Map) result;
    }

    /**
     * Same round trip as getValueMap, but into Map<String, String> for the mode metadata.
     */
    private final Map<String, String> getMetaMap(JsonObject jsonObject, String key) {
        Type stringToken = (new TypeToken<Map<String, String>>() {
        }).getType();
        String jsonString = jsonObject.get(key).toString();
        Intrinsics.checkNotNullExpressionValue(jsonString, "toString(...)");
        Object result = gson.fromJson(jsonString, stringToken);
        Intrinsics.checkNotNullExpressionValue(result, "fromJson(...)");
        return (Map) result;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
