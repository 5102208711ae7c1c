/*
 * Gson deserializer that reads a JSON color string such as "#FF0000" and wraps the int returned by
 * Android's Color.parseColor in the app's Color type.
 */
package de.solvaren.solvaren.network.models.commons;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;

public final class ColorDeserializer implements JsonDeserializer<Color> {
    public static final int $stable = 0;

    @Override
    public Color deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(typeOfT, "typeOfT");
        Intrinsics.checkNotNullParameter(context, "context");
        // parseColor throws IllegalArgumentException for text it cannot parse, and getAsString
        // fails on a JSON object, so bad input aborts the whole Gson parse.
        return new Color(android.graphics.Color.parseColor(json.getAsString()));
    }


}
