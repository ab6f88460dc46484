/*
 * Converts RegionItem to and from a JSON object with the keys "subtitle" and "title". Both values
 * go through one adapter for nullable strings. Reading fills two locals and builds the item once
 * the object ends. Writing always emits both keys in that order, and toString names the adapter
 * together with the type it serves.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class RegionItemJsonAdapter(moshi: Moshi) : JsonAdapter<RegionItem>() {
    private val nullableStringAdapter: JsonAdapter<String?>
    /**
     * A key's position in this list is the index that selectName returns, so 0 is subtitle and 1
     * is title; reordering it means changing the branches in fromJson to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("subtitle", "title")

    init {
        val newSetOf = emptySet<Annotation>()
        this.nullableStringAdapter = moshi.adapter(String::class.java, newSetOf, "_subtitle")
    }

    override fun fromJson(reader: JsonReader): RegionItem {
        reader.beginObject()
        var _subtitle: String? = null
        var _title: String? = null
        while (reader.hasNext()) {
            val selectName = reader.selectName(this.options)
            if (selectName != -1) {
                if (selectName == 0) {
                    _subtitle = this.nullableStringAdapter.fromJson(reader)
                } else if (selectName == 1) {
                    _title = this.nullableStringAdapter.fromJson(reader)
                }
            } else {
                // Unknown keys are skipped together with their values, so extra fields in the
                // input do not fail parsing.
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        return RegionItem(_subtitle, _title)
    }

    override fun toJson(writer: JsonWriter, value_: RegionItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subtitle")
        this.nullableStringAdapter.toJson(writer, value_._subtitle)
        writer.name("title")
        this.nullableStringAdapter.toJson(writer, value_._title)
        writer.endObject()
    }

    public override fun toString(): String {
        val s = StringBuilder(32).append("GeneratedJsonAdapter(").append("RegionItem").append(')').toString()
        return s
    }
}
