/*
 * Converts a Goal to and from a JSON object with playerName, ownGoal and minutes, where minutes is
 * a JSON array of strings read through a list adapter. Missing keys become null and unknown keys
 * are skipped. toJson writes all three names in a fixed order.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GoalJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Goal>() {
    private val options: JsonReader.Options = JsonReader.Options.of("playerName", "ownGoal", "minutes")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java,
            emptySet(), "playerName")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "ownGoal")

    /**
     * Types.newParameterizedType builds List<String> as a runtime type so Moshi supplies a list
     * adapter that reads each element as a string. Example: "minutes":["12","67"] becomes a
     * two-element list, while "minutes":null leaves the property null.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
                String::class.java),
                emptySet(), "minutes")

    override fun toString(): String = "GeneratedJsonAdapter(${"Goal"})"

    override fun fromJson(reader: JsonReader): Goal {
        var playerName: String? = null
        var ownGoal: Boolean? = null
        var minutes: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> playerName = nullableStringAdapter.fromJson(reader)
                // The boxed Boolean adapter keeps a JSON null as null rather than turning it into
                // false.
                1 -> ownGoal = nullableBooleanAdapter.fromJson(reader)
                2 -> minutes = nullableListOfStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Goal(
                playerName = playerName,
                ownGoal = ownGoal,
                minutes = minutes
        )
    }

    /**
     * Throws on a null Goal; only non-null values are written, each as one JSON object.
     */
    override fun toJson(writer: JsonWriter, value: Goal?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("playerName")
        nullableStringAdapter.toJson(writer, value.playerName)
        writer.name("ownGoal")
        nullableBooleanAdapter.toJson(writer, value.ownGoal)
        writer.name("minutes")
        nullableListOfStringAdapter.toJson(writer, value.minutes)
        writer.endObject()
    }
}
