/*
 * Converts a Button to and from a JSON object holding a single "text" key. fromJson scans the
 * object and records in a bitmask whether "text" was present. It then calls either the normal
 * constructor or a defaults constructor found by reflection, whose handle is cached in
 * constructorRef. toJson always writes the "text" key from the Button's text property.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ButtonJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Button>() {
    /**
     * selectName returns the position of a key in this list, so 0 in fromJson means "text" and -1
     * means any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java,
            emptySet(), "text")

    /**
     * Looked up lazily on the first read that lacks "text". Concurrent first reads may each do the
     * lookup, and the volatile write publishes whichever finishes last.
     */
    @Volatile
    private var constructorRef: Constructor<Button>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"Button"})"

    override fun fromJson(reader: JsonReader): Button {
        var text: String? = null
        // A set bit means "use the default for that parameter". Starting at -1 marks every
        // parameter missing, and reading "text" clears bit 0. For {} mask0 stays -1 and the
        // defaults path runs; for {"text":null} it becomes -2, so null is passed directly.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    text = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0xfffffffe.toInt()) {
            Button(
                text = text
            )
        } else {
            // Missing fields fall back to their defaults via the synthetic constructor.
            val localConstructor: Constructor<Button> =
                constructorRef ?:
                        Button::class.java.getDeclaredConstructor(String::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { constructorRef = it }
            localConstructor.newInstance(
                text,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Button?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        nullableStringAdapter.toJson(writer, value.text)
        writer.endObject()
    }
}
