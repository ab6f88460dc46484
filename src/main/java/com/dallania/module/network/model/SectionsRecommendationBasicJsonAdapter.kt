/*
 * Reads and writes SectionsRecommendationBasic as a JSON object with one required key, "type". Its
 * value is converted by Moshi's adapter for SectionsRecommendationType. fromJson fails, instead of
 * building an object, when that key is null or absent. toJson writes the key back.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import common.SectionsRecommendationType

public class SectionsRecommendationBasicJsonAdapter(moshi: Moshi) :
    JsonAdapter<SectionsRecommendationBasic>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type")

    private val recommendationTypeAdapter: JsonAdapter<SectionsRecommendationType> =
        moshi.adapter(SectionsRecommendationType::class.java, emptySet(), "type")

    /**
     * 49 is 21 prefix characters, plus 27 for the class name, plus 1.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("SectionsRecommendationBasic").append(')')
    }

    public override fun fromJson(reader: JsonReader): SectionsRecommendationBasic? {
        var type: SectionsRecommendationType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for "type" is rejected here with a JsonDataException
                    // that names the property.
                    type = this.recommendationTypeAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("type", "type",
                        reader)
                }
            }
        }
        reader.endObject()
        // If type is still null at this point, the key never appeared, so a missing-property error
        // is raised instead.
        return SectionsRecommendationBasic(
            type = type ?:
            throw Util.missingProperty("type", "type", reader),
        )
    }

    public override fun toJson(writer: JsonWriter, value_: SectionsRecommendationBasic?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        this.recommendationTypeAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
