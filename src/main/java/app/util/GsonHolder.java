/*
 * Holds one shared Gson built once at class load that accepts lenient JSON, maps snake_case JSON
 * keys to camelCase fields, and routes Attributes, Geometry and Color through custom
 * deserializers.
 */
package app.util;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import de.solvaren.solvaren.network.models.commons.Color;
import de.solvaren.solvaren.network.models.commons.ColorDeserializer;
import de.solvaren.solvaren.network.models.statistics.Attributes;
import de.solvaren.solvaren.network.models.statistics.AttributesDeserializer;
import de.solvaren.solvaren.network.models.storyline.Geometry;
import de.solvaren.solvaren.network.models.storyline.GeometryDeserializer;

public final class GsonHolder {
   /**
    * registerTypeAdapter binds each deserializer to that exact class only, so subclasses of these
    * types are not handled unless they are registered separately.
    */
   private static final Gson gson = (new GsonBuilder()).setLenient().registerTypeAdapter(Attributes.class, new AttributesDeserializer()).registerTypeAdapter(Geometry.class, new GeometryDeserializer()).registerTypeAdapter(Color.class, new ColorDeserializer()).setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

   public static final Gson getGson() {
      return gson;
   }
}
