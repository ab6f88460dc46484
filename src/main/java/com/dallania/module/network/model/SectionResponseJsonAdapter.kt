/*
 * Converts SectionResponse to and from a JSON object with "mainContent", "navigations" and
 * "trackingEvents", giving each value to its own Moshi list adapter. fromJson accepts the keys in
 * any order and passes them to the constructor by name. No parameter has a default, so there is no
 * bitmask or reflective constructor, and an absent key simply leaves that field null. toJson
 * writes the raw nullable fields, not the orEmpty accessors.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.SectionNavigationItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class SectionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SectionResponse>() {
    /**
     * The order of these names fixes the indices matched in fromJson: 0 is content, 1 is
     * navigation, 2 is tracking events.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("mainContent", "navigations", "trackingEvents")

    private val nullableListOfTeaserBlockAdapter: JsonAdapter<List<TeaserBlock>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            TeaserBlock::class.java), emptySet(), "_sectionContent")

    private val nullableListOfSectionNavigationItemAdapter:
            JsonAdapter<List<SectionNavigationItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SectionNavigationItem::class.java),
            emptySet(), "_navigation")

    /**
     * Map values go through Moshi's adapter for Any, so they come back as maps, lists, strings,
     * booleans, nulls or Double numbers.
     */
    private val nullableListOfMapOfStringNullableAnyAdapter:
            JsonAdapter<List<Map<String, Any?>>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(Map::class.java,
            String::class.java, Any::class.java)), emptySet(), "_trackingEvents")

    /**
     * 37 is 21 prefix characters, plus 15 for "SectionResponse", plus 1 for ')'.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("SectionResponse").append(')')
    }

    public override fun fromJson(reader: JsonReader): SectionResponse? {
        var sectionContent: List<TeaserBlock>? = null
        var navigation: List<SectionNavigationItem>? = null
        var trackingEvents: List<Map<String, Any?>>? = null
        reader.beginObject()
        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> sectionContent = nullableListOfTeaserBlockAdapter.fromJson(reader)
                1 -> navigation = nullableListOfSectionNavigationItemAdapter.fromJson(reader)
                2 -> trackingEvents =
                        nullableListOfMapOfStringNullableAnyAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return SectionResponse(
            _sectionContent = sectionContent,
            _navigation = navigation,
            _trackingEvents = trackingEvents,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: SectionResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // A null field still writes its name. Whether a null value is emitted or the pair is
        // dropped depends on the writer's serializeNulls setting.
        writer.name("mainContent")
        nullableListOfTeaserBlockAdapter.toJson(writer, value_._sectionContent)
        writer.name("navigations")
        nullableListOfSectionNavigationItemAdapter.toJson(writer, value_._navigation)
        writer.name("trackingEvents")
        nullableListOfMapOfStringNullableAnyAdapter.toJson(writer, value_._trackingEvents)
        writer.endObject()
    }
}
