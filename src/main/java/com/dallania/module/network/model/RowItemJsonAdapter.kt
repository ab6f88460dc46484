/*
 * Reads and writes RowItem as a JSON object with seven keys, mapping "title" and "new" to the
 * properties _title and _new. While reading, a bit mask records which of the five defaulted
 * parameters, image through highLighted, appeared. If all five did, the plain constructor is
 * called. Otherwise a reflective constructor that takes the mask fills the missing ones with
 * RowItem's defaults; it is looked up once and cached. Writing always emits all seven keys.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class RowItemJsonAdapter(moshi: Moshi) : JsonAdapter<RowItem>() {
    @Volatile
    private var constructorRef: Constructor<RowItem>? = null
    private val nullableBooleanAdapter: JsonAdapter<Boolean?>
    private val nullableIconSuperMenuAdapter: JsonAdapter<IconSuperMenu?>
    private val nullableIconsAdapter: JsonAdapter<Icons?>
    private val nullableStringAdapter: JsonAdapter<String?>
    private val options: JsonReader.Options = JsonReader.Options.of("title", "uri", "image", "new", "icons", "iconSuperMenu", "highLighted")

    init {
        val newSetOf = emptySet<Annotation>()
        this.nullableStringAdapter = moshi.adapter(String::class.java, newSetOf, "_title")
        // javaObjectType gives a boxed Boolean, so a JSON null is accepted. The same adapter
        // serves both "new" and "highLighted".
        this.nullableBooleanAdapter = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "_new")
        this.nullableIconsAdapter = moshi.adapter(Icons::class.java, emptySet(), "icons")
        this.nullableIconSuperMenuAdapter = moshi.adapter(IconSuperMenu::class.java, emptySet(), "iconSuperMenu")
    }

    override fun fromJson(reader: JsonReader): RowItem {
        val constructor: Constructor<RowItem>
        val newInstance: RowItem
        reader.beginObject()
        // -1 sets every bit. Bit n stands for parameter n in constructor order, and a set bit
        // means that parameter takes its default.
        var mask0 = -1
        var _title: String? = null
        var uri: String? = null
        var image: String? = null
        var _new: Boolean? = null
        var icons: Icons? = null
        var iconSuperMenu: IconSuperMenu? = null
        var highLighted: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> _title = this.nullableStringAdapter.fromJson(reader)
                1 -> uri = this.nullableStringAdapter.fromJson(reader)
                2 -> {
                    image = this.nullableStringAdapter.fromJson(reader)
                    // Clearing bit 2 (value 4) marks image as supplied even when its JSON value is
                    // null, so an explicit null overrides the default. Title and uri clear no bit.
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    _new = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    icons = this.nullableIconsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    iconSuperMenu = this.nullableIconSuperMenuAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    highLighted = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
            }
        }
        reader.endObject()
        // -125 is -1 with bits 2 to 6 cleared (4+8+16+32+64 = 124), which means all five defaulted
        // keys were present.
        if (mask0 == -125) {
            return RowItem(_title, uri, image, _new, icons, iconSuperMenu, highLighted)
        }
        val constructor2 = this.constructorRef
        if (constructor2 == null) {
            // The parameters are the seven properties, then the int mask, then the marker type.
            // This must match RowItem's constructor exactly, or the lookup throws
            // NoSuchMethodException.
            val constructor3 = RowItem::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType, Icons::class.java, IconSuperMenu::class.java, Boolean::class.javaObjectType, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = constructor3
            constructor = constructor3
        } else {
            constructor = constructor2
        }
        // Example: JSON with only title and image gives mask0 = -5, so _new, icons, iconSuperMenu
        // and highLighted take their declared defaults and the nulls passed for them are ignored.
        // The trailing null fills the marker slot.
        newInstance = constructor.newInstance(_title, uri, image, _new, icons, iconSuperMenu, highLighted, Integer.valueOf(mask0), null)
        return newInstance
    }

    override fun toJson(writer: JsonWriter, value_: RowItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        this.nullableStringAdapter.toJson(writer, value_._title)
        writer.name("uri")
        this.nullableStringAdapter.toJson(writer, value_.uri)
        writer.name("image")
        this.nullableStringAdapter.toJson(writer, value_.image)
        writer.name("new")
        this.nullableBooleanAdapter.toJson(writer, value_._new)
        writer.name("icons")
        this.nullableIconsAdapter.toJson(writer, value_.icons)
        writer.name("iconSuperMenu")
        this.nullableIconSuperMenuAdapter.toJson(writer, value_.iconSuperMenu)
        writer.name("highLighted")
        this.nullableBooleanAdapter.toJson(writer, value_.highLighted)
        writer.endObject()
    }

    override fun toString(): String {
        val s = StringBuilder(29).append("GeneratedJsonAdapter(").append("RowItem").append(')').toString()
        return s
    }
}
