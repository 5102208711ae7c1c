/*
 * Parses fixed JSON samples through the app's shared Gson and checks the models it builds. The
 * samples cover statistics attributes turned into modes and per-mode figures, storyline geometry
 * flattened into latitude/longitude points, and mode colours read from hex strings. Each test
 * builds a JSON string, deserializes it into a response class and reads the result through the
 * models' getters. findMode looks a mode up by id and fails the test, naming the id, if it is
 * absent.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import de.solvaren.solvaren.network.models.commons.ModesResponse;
import de.solvaren.solvaren.network.models.statistics.Attributes;
import de.solvaren.solvaren.network.models.statistics.StatisticResponse;
import de.solvaren.solvaren.network.models.storyline.Geometry;
import de.solvaren.solvaren.network.models.storyline.Story;
import de.solvaren.solvaren.network.models.storyline.StorylineResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's Gson parses what the server sends. */
@RunWith(RobolectricTestRunner.class)
public class GsonHolderTest {
    /**
     * The app's own Gson, so the tests exercise its configuration rather than a plain Gson's
     * defaults.
     */
    private final Gson gson = GsonHolder.getGson();

    @Test
    public void statisticsAttributesBecomeModesAndPerModeFigures() {
        // Walk has a colour and Car only an icon and an emission factor, so each mode is missing
        // from some maps; Car's duration is 0.
        String json = "{\"data\":{\"type\":\"statistic\",\"id\":\"1\",\"attributes\":{"
                + "\"name\":{\"Mode::Walk\":\"Walk\",\"Mode::Car\":\"Car\"},"
                + "\"color\":{\"Mode::Walk\":\"#00FF00\"},"
                + "\"darker_color\":{},\"icon_white_3x_png\":{\"Mode::Car\":\"/car.png\"},"
                + "\"carbon_emission_per_kilometer\":{\"Mode::Car\":150},\"days\":7,"
                + "\"count\":{\"Mode::Walk\":3,\"Mode::Car\":1},"
                + "\"length\":{\"Mode::Walk\":2000,\"Mode::Car\":10000},"
                + "\"duration\":{\"Mode::Walk\":30,\"Mode::Car\":0}}}}";
        Attributes attributes = gson.fromJson(json, StatisticResponse.class).getData().getAttributes();

        assertEquals(2, attributes.getModes().size());
        assertEquals(7, attributes.getDays());
        // 3 + 1 trips.
        assertEquals(4f, attributes.getCount().getSum(), 0.001f);
        // metres become kilometres
        assertEquals(12f, attributes.getLength().getSum(), 0.001f);
        // Car comes first though Walk leads in the JSON, so the absolutes are not kept in input
        // order; Car has the larger length, 10 km against 2 km.
        assertEquals("Mode::Car", attributes.getLength().getAbsolutes().get(0).getMode());
        // 2 km in 30 minutes is 4 km/h; a mode without duration gets speed 0 and no weight
        assertEquals(4f, attributes.getSpeed().getValues().get("Mode::Walk"), 0.001f);
        assertEquals(0f, attributes.getSpeed().getValues().get("Mode::Car"), 0.001f);
        // Weighted only by Walk's 30 minutes, the average is Walk's own 4 km/h; a plain mean of 4
        // and 0 would give 2.
        assertEquals(4f, attributes.getSpeed().getAverage(), 0.001f);
        // a missing colour is transparent, a given one is parsed
        assertEquals(0xFF00FF00, findMode(attributes, "Mode::Walk").getColor().getValue());
        assertEquals(0, findMode(attributes, "Mode::Car").getColor().getValue());
    }

    /**
     * Linear search by id; throws an AssertionError carrying the id, so a missing mode fails the
     * test.
     */
    private static de.solvaren.solvaren.network.models.commons.Mode findMode(Attributes attributes, String id) {
        for (de.solvaren.solvaren.network.models.commons.Mode mode : attributes.getModes()) {
            if (mode.getId().equals(id)) return mode;
        }
        throw new AssertionError(id);
    }

    @Test
    public void storylineGeometryIsReadAsLatitudeLongitudeInAnyDepth() {
        // Three stories: a Point stay, a MultiLineString track of two lines, and a gap whose Point
        // has no coordinates. GeoJSON writes each position as [longitude, latitude].
        String json = "{\"storyline\":["
                + "{\"id\":1,\"uuid\":\"a\",\"type\":\"stay\",\"started_at\":\"2024-05-01T08:00:00+02:00\","
                + "\"geometry\":{\"type\":\"Point\",\"coordinates\":[13.4,52.5]}},"
                + "{\"id\":2,\"uuid\":\"b\",\"type\":\"track\",\"length\":1200.5,\"public_transport\":true,"
                + "\"geometry\":{\"type\":\"MultiLineString\",\"coordinates\":[[[13.4,52.5],[13.5,52.6]],[[13.6,52.7]]]}},"
                + "{\"id\":3,\"uuid\":\"c\",\"type\":\"gap\",\"geometry\":{\"type\":\"Point\"}}]}";
        java.util.List<Story> stories = gson.fromJson(json, StorylineResponse.class).getStoryline();

        Story stay = stories.get(0);
        assertTrue(stay.isStay());
        assertEquals("2024-05-01T08:00:00+02:00", stay.getStartedAt());
        // The position [13.4, 52.5] comes back with 52.5 as latitude, so the order is swapped on
        // reading.
        assertEquals(52.5, stay.getGeometry().getFirst().latitude, 0.0);
        assertEquals(13.4, stay.getGeometry().getFirst().longitude, 0.0);

        Story track = stories.get(1);
        assertTrue(track.isTrack() && track.getPublicTransport());
        Geometry line = track.getGeometry();
        // The two lines, of two points and one, flatten into three points; index 2 is the lone
        // point of the second line.
        assertEquals(3, line.latLngs().size());
        assertEquals(52.7, line.latLngs().get(2).latitude, 0.0);

        // a geometry without coordinates is dropped, not a failure of the whole storyline
        assertTrue(stories.get(2).isGap());
        assertNull(stories.get(2).getGeometry());
    }

    @Test
    public void modeColoursAreParsedFromHexStrings() {
        // #80112233 has eight digits with alpha first; #112233 has six and gets full alpha, as the
        // 0xFF below shows.
        String json = "{\"modes\":[{\"id\":\"Mode::Bus\",\"name\":\"Bus\",\"color\":\"#80112233\","
                + "\"darker_color\":\"#112233\",\"icon_white_3x\":\"/bus.png\",\"public_transport\":true}]}";
        de.solvaren.solvaren.network.models.commons.Mode bus = gson.fromJson(json, ModesResponse.class).getModes().get(0);

        assertEquals(0x80112233, bus.getColor().getValue());
        assertEquals(0xFF112233, bus.getDarkerColor().getValue());
        // The JSON key icon_white_3x is read into the icon path.
        assertEquals("/bus.png", bus.getIconPath());
        assertTrue(bus.getPublicTransport());
    }
}
