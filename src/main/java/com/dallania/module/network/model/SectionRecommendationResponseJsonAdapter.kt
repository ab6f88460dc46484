/*
 * Reads and writes SectionRecommendationResponse as a JSON object whose only known key is
 * "recommendations". The list value is handed to a Moshi adapter for
 * List<SectionsRecommendationBasic>. fromJson scans the object and records in a bitmask whether
 * the key appeared. It then calls either the ordinary constructor or a cached synthetic
 * constructor that fills in the default for an absent parameter. toJson always writes the single
 * key back.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class SectionRecommendationResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<SectionRecommendationResponse>() {
    /**
     * selectName returns 0 for "recommendations" and -1 for any other key, which is then skipped
     * together with its value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("recommendations")

    private val nullableListOfSectionsRecommendationBasicAdapter:
            JsonAdapter<List<SectionsRecommendationBasic>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            SectionsRecommendationBasic::class.java), emptySet(), "recommendations")

    @Volatile
    private var constructorRef: Constructor<SectionRecommendationResponse>? = null

    /**
     * Capacity 51 is the exact length: 21 characters of prefix, 29 for the class name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("SectionRecommendationResponse").append(')')
    }

    public override fun fromJson(reader: JsonReader): SectionRecommendationResponse? {
        var recommendations: List<SectionsRecommendationBasic>? = null
        // All bits start set. Bit 0 is cleared once the key is read, so a value still at -1 after
        // the loop means the parameter must take its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    recommendations =
                        this.nullableListOfSectionsRecommendationBasicAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null
                    // reaches the object instead of the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return SectionRecommendationResponse(recommendations)
        } else {
            // Example: for {} the mask stays -1, and the synthetic constructor defaults parameter
            // 0. The trailing null argument fills the marker slot.
            val localConstructor: Constructor<SectionRecommendationResponse> =
                this.constructorRef ?:
                    SectionRecommendationResponse::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // Call the synthetic constructor with default arguments
            return localConstructor.newInstance(recommendations, mask0, null)
        }
    }

    public override fun toJson(writer: JsonWriter, value_: SectionRecommendationResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("recommendations")
        this.nullableListOfSectionsRecommendationBasicAdapter.toJson(writer, value_.recommendations)
        writer.endObject()
    }
}
