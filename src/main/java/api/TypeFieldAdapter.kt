package api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads an object by its "type" field into the class of that type; an object of a type that
 * [classes] does not name is skipped and read as null.
 */
internal class TypeFieldAdapter<T : Any>(
    private val moshi: Moshi,
    private val classes: Map<String, Class<out T>>,
) : JsonAdapter<T?>() {
    override fun fromJson(reader: JsonReader): T? {
        val type = reader.peekJson().use { peek ->
            var found: String? = null
            peek.beginObject()
            while (peek.hasNext()) {
                if (peek.nextName() == "type" && peek.peek() == JsonReader.Token.STRING) found = peek.nextString() else peek.skipValue()
            }
            found
        }
        val target = classes[type]
        if (target == null) {
            reader.skipValue()
            return null
        }
        return moshi.adapter(target).fromJson(reader)
    }

    override fun toJson(writer: JsonWriter, value: T?) {
        if (value == null) writer.nullValue() else moshi.adapter(value.javaClass).toJson(writer, value)
    }
}
