/*
 * Reads and writes ShareButtons as a JSON object with an optional "id" string. fromJson records in
 * bit 0 of a mask whether "id" appeared. If it did, the constructor is called directly. Otherwise
 * the synthetic default-argument constructor is fetched by reflection and cached, so the declared
 * default applies. toJson always writes "id", even when it is null.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class ShareButtonsJsonAdapter(moshi: Moshi) : JsonAdapter<ShareButtons>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "id")

    /**
     * Filled by the first object that arrives without "id" and reused by later calls.
     */
    @Volatile
    private var constructorRef: Constructor<ShareButtons>? = null

    /**
     * 34 is 21 prefix characters, plus 12 for "ShareButtons", plus 1.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ShareButtons").append(')')
    }

    public override fun fromJson(reader: JsonReader): ShareButtons? {
        var id: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = this.nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even for "id": null. A mask of -2 then means the null was
                    // given explicitly, and the direct constructor is used.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ShareButtons(id)
        } else {
            // Example: {} leaves mask0 at -1, which tells the synthetic constructor to default id.
            val localConstructor: Constructor<ShareButtons> = this.constructorRef ?:
            ShareButtons::class.java.getDeclaredConstructor(String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // Call the synthetic constructor with default arguments
            return localConstructor.newInstance(id, mask0, null)
        }
    }

    public override fun toJson(writer: JsonWriter, value_: ShareButtons?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.nullableStringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
