/*
 * Converts any Kotlin value into a kotlinx.serialization JSON tree, passing through existing JSON
 * elements and recursing into arrays, lists and maps.
 */
package common

import kotlin.reflect.full.createType
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.serializer

internal fun Any?.toJsonElement(): JsonElement {
    return when (this) {
        null -> JsonNull
        is JsonElement -> this // Return if already a JsonElement
        is Number -> JsonPrimitive(this)
        is Boolean -> JsonPrimitive(this)
        is String -> JsonPrimitive(this)
        is Array<*> -> JsonArray(map { it.toJsonElement() })
        is List<*> -> JsonArray(map { it.toJsonElement() })
        is Map<*, *> -> JsonObject(entries.associate { it.key.toString() to it.value.toJsonElement() })
        else -> {
            // Any other type is encoded with the serializer found for its runtime class, and
            // serializer throws if that class has none.
            val clazz = this::class
            val serializer = serializer(clazz.createType())
            Json.encodeToJsonElement(serializer, this)
        }
    }
}
