/*
 * Gson deserializer that turns a JSON object with a "type" string and a "coordinates" array into a
 * Geometry. deserialize reads both fields, and parseCoordinates picks the shape by looking at the
 * first element. Nested line arrays are flattened into one coordinate list through iterateLines,
 * iterateMultiLine and iterateSingleLine, and each point goes through toCoordinate. A failure such
 * as a missing field, an empty array or a non-numeric point is caught and logged, and deserialize
 * then returns null.
 */
package de.solvaren.solvaren.network.models.storyline;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import logging.AppLog;

public final class GeometryDeserializer implements JsonDeserializer<Geometry> {
  public static final int $stable = 0;

  /**
   * Chooses by nesting depth. For [[[1,2],[3,4]],[[5,6]]] hasSubArrays is true and all three
   * points are flattened. For [[1,2],[3,4]] it is false and the two points are read directly.
   */
  private final List<Coordinate> iterateLines(JsonArray coordinates) {
    return hasSubArrays(coordinates) ? iterateMultiLine(coordinates) : iterateSingleLine(coordinates);
  }

  /**
   * Line boundaries are dropped: the points of every line are appended in order into one list.
   */
  private final List<Coordinate> iterateMultiLine(JsonArray lines) {
    ArrayList coordinates = new ArrayList();
    Iterator<JsonElement> it = lines.iterator();
    while (it.hasNext()) {
      JsonArray line = it.next().getAsJsonArray();
      Intrinsics.checkNotNullExpressionValue(line, "getAsJsonArray(...)");
      CollectionsKt.addAll(coordinates, iterateSingleLine(line));
    }
    return coordinates;
  }

  private final List<Coordinate> iterateSingleLine(JsonArray points) {
    ArrayList coordinates = new ArrayList(CollectionsKt.collectionSizeOrDefault(points, 10));
    Iterator<JsonElement> it = points.iterator();
    while (it.hasNext()) {
      JsonArray point = it.next().getAsJsonArray();
      Intrinsics.checkNotNullExpressionValue(point, "getAsJsonArray(...)");
      coordinates.add(toCoordinate(point));
    }
    return coordinates;
  }

  // A flat array of numbers is a single point; nested arrays are lines.
  private final List<Coordinate> parseCoordinates(JsonArray coordinates) {
    // CollectionsKt.first throws on an empty array, and deserialize catches that, so empty
    // coordinates yield null.
    return CollectionsKt.first(coordinates).isJsonArray() ? iterateLines(coordinates) : CollectionsKt.listOf(toCoordinate(coordinates));
  }

  @Override
  public Geometry deserialize(JsonElement json, java.lang.reflect.Type typeOfT, JsonDeserializationContext context) {
    Intrinsics.checkNotNullParameter(json, "json");
    // Stays null if any step below throws, so callers get null rather than an exception.
    Geometry geometry = null;
    try {
      JsonObject jsonObject = json.getAsJsonObject();
      String geometryType = jsonObject.get("type").getAsString();
      JsonArray coordinates = jsonObject.get("coordinates").getAsJsonArray();
      Intrinsics.checkNotNull(coordinates);
      List<Coordinate> parsedCoordinates = parseCoordinates(coordinates);
      Intrinsics.checkNotNull(geometryType);
      geometry = new Geometry(geometryType, parsedCoordinates);
    } catch (Exception e) {
      AppLog.Companion.log(e, "Exception when serializing Geometry");
    }
    return geometry;
  }

  private final boolean hasSubArrays(JsonArray coordinates) {
    JsonArray firstLine = CollectionsKt.first(coordinates).getAsJsonArray();
    Intrinsics.checkNotNullExpressionValue(firstLine, "getAsJsonArray(...)");
    return CollectionsKt.first(firstLine).isJsonArray();
  }

  // The array holds longitude first, then latitude.
  private final Coordinate toCoordinate(JsonArray point) {
    // For [13.4, 52.5] this builds Coordinate(52.5, 13.4); an array with fewer than two elements
    // throws.
    return new Coordinate(point.get(1).getAsDouble(), point.get(0).getAsDouble());
  }
}
