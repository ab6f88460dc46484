package nl.garnolin.mcdpg.amalia.util.kotlin.json

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder

/**
 * Puts every entry of [jsonObject] into this builder; a key already put is replaced.
 */
public fun JsonObjectBuilder.merge(jsonObject: JsonObject) {
    jsonObject.forEach { (key, value) -> put(key, value) }
}
