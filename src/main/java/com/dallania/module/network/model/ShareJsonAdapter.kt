/*
 * Reads and writes Share as a JSON object with "content" and "counts", two constructor parameters
 * that both have defaults. fromJson tracks each key it sees in its own mask bit: bit 0 for content
 * and bit 1 for counts. Only when both were seen does it call the constructor directly. Otherwise
 * a cached synthetic constructor receives the mask and substitutes the defaults. toJson writes
 * both keys and gives each value to its adapter.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class ShareJsonAdapter(moshi: Moshi) : JsonAdapter<Share>() {
    private val options: JsonReader.Options = JsonReader.Options.of("content", "counts")

    private val nullableContentAdapter: JsonAdapter<Content?> = moshi.adapter(Content::class.java,
        emptySet(), "content")

    /**
     * This list adapter is non-null, so a JSON null for "counts" is rejected in fromJson rather
     * than stored.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "counts")

    @Volatile
    private var constructorRef: Constructor<Share>? = null

    /**
     * 27 is 21 prefix characters, plus 5 for "Share", plus 1.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Share").append(')')
    }

    public override fun fromJson(reader: JsonReader): Share? {
        var content: Content? = null
        var counts: List<String>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null is accepted here and still clears the bit, so the object gets
                    // null instead of the Content() default.
                    content = this.nullableContentAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    counts = this.listOfStringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("counts", "counts", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc is -4, meaning bits 0 and 1 are both cleared. Example: if only "content" is
        // present, the mask is -2, and control goes to the synthetic constructor so counts becomes
        // an empty list.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return Share(
                content = content,
                counts = counts as List<String>,
            )
        } else {
            // For {} the mask stays -1 and both defaults apply. counts may still be null when
            // passed, because the synthetic constructor ignores any argument whose mask bit is
            // set.
            val localConstructor: Constructor<Share> = this.constructorRef ?:
                Share::class.java.getDeclaredConstructor(Content::class.java, List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // Call the synthetic constructor with default arguments
            return localConstructor.newInstance(content, counts, mask0, null)
        }
    }

    public override fun toJson(writer: JsonWriter, value_: Share?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        this.nullableContentAdapter.toJson(writer, value_.content)
        writer.name("counts")
        this.listOfStringAdapter.toJson(writer, value_.counts)
        writer.endObject()
    }
}
