package json

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Objects become mutable maps and arrays mutable lists, recursively, so that a conditional config
 * can edit them in place; primitives stay as they are and JSON null becomes null.
 */
fun JsonElement.toMutable(): Any? = when (this) {
    is JsonObject -> mapValuesTo(mutableMapOf<String, Any?>()) { it.value.toMutable() }
    is JsonArray -> mapTo(mutableListOf<Any?>()) { it.toMutable() }
    JsonNull -> null
    else -> this
}
