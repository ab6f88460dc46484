/*
 * Reads and writes TextContent as a JSON object with one required string field, text. Unknown
 * names are skipped, a null text throws unexpectedNull, and an object without text throws
 * missingProperty once endObject is reached. toJson always emits exactly that one name.
 */
package com.pellatix.temptationsdk.viewEngine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TextContentJsonAdapter(moshi: Moshi) : JsonAdapter<TextContent>() {

    private val options: JsonReader.Options = JsonReader.Options.of("text")

    private val stringAdapter: JsonAdapter<String>

    override fun toString(): String = "GeneratedJsonAdapter(${ "TextContent" })"

    init {
        stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "text")
    }

    override fun fromJson(reader: JsonReader): TextContent {
        return reader.run {
            var text: String? = null
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        skipValue()
                        continue
                    }
                    0 -> {
                        // A repeated text key keeps the last value read.
                        text = stringAdapter.fromJson(reader)
                        if (text == null) {
                            throw Util.unexpectedNull("text", "text", reader)
                        }
                    }
                }
            }
            endObject()
            return@run TextContent(
                  text = text ?: throw Util.missingProperty("text", "text", reader)
            )
        }
    }

    /**
     * A null TextContent is rejected rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: TextContent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("text")
            stringAdapter.toJson(writer, value_.text)
            endObject()
        }
    }

}
