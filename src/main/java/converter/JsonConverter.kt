/*
 * Turns any value into a JsonElement, or encodes a typed value with a Json instance that the
 * caller gives.
 */
package converter

import common.toJsonElement
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

object JsonConverter {
    fun toJsonElement(value: Any?): JsonElement = value.toJsonElement()

    /**
     * reified T picks the serializer from the static type.
     */
    inline fun <reified T> encodeToString(value: T, json: Json): String = json.encodeToString(value)
}
