/*
 * Converts TrackingAnalyticsEvent to and from a JSON object by hand, mapping each snake_case key
 * to its property. Reading matches keys through a prebuilt options table, collects values in local
 * variables, skips unknown keys and builds the event only after the closing brace. Writing always
 * emits all seven keys in a fixed order.
 */
package com.pellatix.temptationsdk.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TrackingAnalyticsEventJsonAdapter(moshi: Moshi) : JsonAdapter<TrackingAnalyticsEvent>() {

    /**
     * The order of these names sets the indexes that selectName returns in fromJson, so inserting
     * or reordering one means renumbering the when branches.
     */
    private val options = JsonReader.Options.of(
        "tm_tracking_id",
        "metering_count",
        "rule_reference",
        "content_access_category",
        "content_access_category_rule",
        "user_access_category",
        "user_access_category_rule"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "tmTrackingId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "meteringCount")

    /**
     * The 44 only sizes the builder's initial buffer; the result is
     * GeneratedJsonAdapter(TrackingAnalyticsEvent).
     */
    override fun toString(): String =
        StringBuilder(44).apply {
            append("GeneratedJsonAdapter(")
            append("TrackingAnalyticsEvent")
            append(')')
        }.toString()

    override fun fromJson(reader: JsonReader): TrackingAnalyticsEvent {
        // Every property starts null, so a key missing from the input can be detected after the
        // loop; only tmTrackingId is checked for that.
        var tmTrackingId: String? = null
        var meteringCount: String? = null
        var ruleReference: String? = null
        var contentAccessCategory: String? = null
        var contentAccessCategoryRule: String? = null
        var userAccessCategory: String? = null
        var userAccessCategoryRule: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for tm_tracking_id throws here at once, while an absent key is
                // caught later by missingProperty.
                0 -> tmTrackingId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tmTrackingId", "tm_tracking_id", reader)
                // Optional keys accept null, and if a key is repeated, the last value read wins.
                1 -> meteringCount = nullableStringAdapter.fromJson(reader)
                2 -> ruleReference = nullableStringAdapter.fromJson(reader)
                3 -> contentAccessCategory = nullableStringAdapter.fromJson(reader)
                4 -> contentAccessCategoryRule = nullableStringAdapter.fromJson(reader)
                5 -> userAccessCategory = nullableStringAdapter.fromJson(reader)
                6 -> userAccessCategoryRule = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well leaves the reader on the next name, so
                    // {"x":[1,2]} is passed over whole, nested array included.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TrackingAnalyticsEvent(
            tmTrackingId = tmTrackingId
                ?: throw Util.missingProperty("tmTrackingId", "tm_tracking_id", reader),
            meteringCount = meteringCount,
            ruleReference = ruleReference,
            contentAccessCategory = contentAccessCategory,
            contentAccessCategoryRule = contentAccessCategoryRule,
            userAccessCategory = userAccessCategory,
            userAccessCategoryRule = userAccessCategoryRule
        )
    }

    override fun toJson(writer: JsonWriter, value_: TrackingAnalyticsEvent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is named even when its value is null; whether the null itself appears in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("tm_tracking_id")
        stringAdapter.toJson(writer, value_.tmTrackingId)
        writer.name("metering_count")
        nullableStringAdapter.toJson(writer, value_.meteringCount)
        writer.name("rule_reference")
        nullableStringAdapter.toJson(writer, value_.ruleReference)
        writer.name("content_access_category")
        nullableStringAdapter.toJson(writer, value_.contentAccessCategory)
        writer.name("content_access_category_rule")
        nullableStringAdapter.toJson(writer, value_.contentAccessCategoryRule)
        writer.name("user_access_category")
        nullableStringAdapter.toJson(writer, value_.userAccessCategory)
        writer.name("user_access_category_rule")
        nullableStringAdapter.toJson(writer, value_.userAccessCategoryRule)
        writer.endObject()
    }
}
