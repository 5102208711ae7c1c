/*
 * Builds a kotlinx.serialization Json that reads and writes BatchEvent polymorphically over the
 * registered event subclasses, naming the concrete class in a "type" field. The module is created
 * with the instance, while json is created on first access and then reused. Subclasses may
 * override json. parseJson only turns text into a generic element tree and does not map it to
 * events.
 */
package serialization

import de.solvaren.tracker.internal.core.events.batch.Acceleration
import de.solvaren.tracker.internal.core.events.batch.AndroidActivityTransition
import de.solvaren.tracker.internal.core.events.batch.Battery
import de.solvaren.tracker.internal.core.events.batch.BatterySettings
import de.solvaren.tracker.internal.core.events.batch.BeaconScan
import de.solvaren.tracker.internal.core.events.batch.Connectivity
import de.solvaren.tracker.internal.core.events.batch.Debug
import de.solvaren.tracker.internal.core.events.batch.DeviceSettings
import de.solvaren.tracker.internal.core.events.batch.EddystoneEvent
import de.solvaren.tracker.internal.core.events.batch.GeofenceCreate
import de.solvaren.tracker.internal.core.events.batch.GeofenceTrigger
import de.solvaren.tracker.internal.core.events.batch.IBeaconEvent
import de.solvaren.tracker.internal.core.events.batch.SDKSettings
import de.solvaren.tracker.internal.core.events.batch.ToggleStandby
import de.solvaren.tracker.internal.core.events.batch.ToggleTracking
import de.solvaren.tracker.internal.core.events.batch.Waypoint
import events.BatchEvent
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.serializer

open class EventSerializationHolder {

    /**
     * A BatchEvent subclass must be listed here to be encoded or decoded through the polymorphic
     * base. An unlisted subclass fails when encoded, and an unknown "type" value fails when
     * decoded.
     */
    private val serializersModule = SerializersModule {
        polymorphic(BatchEvent::class) {
            subclass(Acceleration::class, serializer())
            subclass(
                AndroidActivityTransition::class,
                serializer()
            )
            subclass(Battery::class, serializer())
            subclass(BatterySettings::class, serializer())
            subclass(Connectivity::class, serializer())
            subclass(Debug::class, serializer())
            subclass(DeviceSettings::class, serializer())
            subclass(GeofenceCreate::class, serializer())
            subclass(GeofenceTrigger::class, serializer())
            subclass(SDKSettings::class, serializer())
            subclass(ToggleStandby::class, serializer())
            subclass(ToggleTracking::class, serializer())
            subclass(Waypoint::class, serializer())
            subclass(IBeaconEvent::class, serializer())
            subclass(EddystoneEvent::class, serializer())
            subclass(BeaconScan::class, serializer())
        }
    }

    /**
     * The default lazy initialiser is synchronized, so concurrent first accesses share one
     * instance.
     */
    open val json: Json by lazy {
        Json {
            serializersModule = this@EventSerializationHolder.serializersModule
            // No registered subclass may have a property of its own named "type", because it would
            // clash with this discriminator key.
            classDiscriminator = "type"
        }
    }


    /**
     * Malformed input throws a SerializationException; valid input is returned as a JsonElement
     * tree without any class lookup.
     */
    fun parseJson(jsonString: String): JsonElement = json.parseToJsonElement(jsonString)

}
