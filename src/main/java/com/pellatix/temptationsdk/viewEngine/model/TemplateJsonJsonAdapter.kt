/*
 * Converts between JSON objects and TemplateJson through Moshi, using four child adapters fetched
 * once in the constructor. fromJson collects styleClasses, rootView, events and metaData in any
 * order, skipping unknown names, and builds TemplateJson once the object closes. toJson writes the
 * same four names back in that fixed order. The first three fields are required; metaData may be
 * absent or null.
 */
package com.pellatix.temptationsdk.viewEngine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.ParameterizedType

internal class TemplateJsonJsonAdapter(moshi: Moshi) : JsonAdapter<TemplateJson>() {

    /**
     * selectName returns the index of a name in this list, matching the when branches 0 to 3 in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("styleClasses","rootView","events","metaData")

    private val mapOfStringTStyleClassAdapter: JsonAdapter<Map<String, TStyleClass>>
    private val tViewAdapter: JsonAdapter<TView>
    private val arrayOfMapOfStringAnyAdapter: JsonAdapter<Array<Map<String, Any>>>
    private val nullableMetaDataAdapter: JsonAdapter<MetaData?>

    override fun toString(): String = "GeneratedJsonAdapter(${ "TemplateJson" })"

    init {
        // The map is generic, so its type is built with Types to give Moshi both the String key
        // type and the TStyleClass value type.
        val styleClassesType: ParameterizedType = Types.newParameterizedType(Map::class.java,String::class.java,TStyleClass::class.java)

        mapOfStringTStyleClassAdapter = moshi.adapter<Map<String, TStyleClass>>(styleClassesType, emptySet(),"styleClasses")
        tViewAdapter = moshi.adapter<TView>(TView::class.java, emptySet(), "rootView")
        // events stays loosely typed: each element is a map from String to Any, whose values
        // Moshi's standard object adapter reads as maps, lists, strings, doubles or booleans.
        arrayOfMapOfStringAnyAdapter = moshi.adapter<Array<Map<String, Any>>>(Types.arrayOf(Types.newParameterizedType(Map::class.java,String::class.java,Any::class.java)), emptySet(), "events")
        nullableMetaDataAdapter = moshi.adapter<MetaData?>(MetaData::class.java, emptySet(), "metaData")
    }

    /**
     * Required fields fail in two ways: a JSON null throws unexpectedNull as soon as it is read,
     * and an absent key throws missingProperty after endObject. Example: an object holding only
     * rootView and events fails with missingProperty for styleClasses.
     */
    override fun fromJson(reader: JsonReader): TemplateJson {
        return reader.run {
            var styleClasses: Map<String, TStyleClass>? = null
            var rootView: TView? = null
            var events: Array<Map<String, Any>>? = null
            var metaData: MetaData? = null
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
                        styleClasses = mapOfStringTStyleClassAdapter.fromJson(reader)
                        if (styleClasses == null) {
                            throw Util.unexpectedNull("styleClasses", "styleClasses", reader)
                        }
                    }
                    1 -> {
                        rootView = tViewAdapter.fromJson(reader)
                        if (rootView == null) {
                            throw Util.unexpectedNull("rootView", "rootView", reader)
                        }
                    }
                    2 -> {
                        events = arrayOfMapOfStringAnyAdapter.fromJson(reader)
                        if (events == null) {
                            throw Util.unexpectedNull("events", "events", reader)
                        }
                    }
                    3 -> {
                        // metaData has no null check, so an absent key and an explicit null both
                        // leave it null.
                        metaData = nullableMetaDataAdapter.fromJson(reader)
                    }
                }
            }
            endObject()
            return@run TemplateJson(
                  styleClasses = styleClasses ?: throw Util.missingProperty("styleClasses", "styleClasses", reader),
                  rootView = rootView ?: throw Util.missingProperty("rootView", "rootView", reader),
                  events = events ?: throw Util.missingProperty("events", "events", reader),
                  metaData = metaData,
            )
        }
    }

    /**
     * Null fields are written through the nullable metaData adapter as JSON null; the three
     * required fields are passed straight to their adapters.
     */
    override fun toJson(writer: JsonWriter, value_: TemplateJson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("styleClasses")
            mapOfStringTStyleClassAdapter.toJson(writer, value_.styleClasses)
            name("rootView")
            tViewAdapter.toJson(writer, value_.rootView)
            name("events")
            arrayOfMapOfStringAnyAdapter.toJson(writer, value_.events)
            name("metaData")
            nullableMetaDataAdapter.toJson(writer, value_.metaData)
            endObject()
        }
    }

}
