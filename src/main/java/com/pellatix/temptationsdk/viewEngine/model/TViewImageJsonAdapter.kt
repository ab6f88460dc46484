/*
 * Converts TViewImage objects to and from JSON with Moshi, giving each of the ten keys to a
 * per-type adapter created once. fromJson reads keys by index from the name table, with "content"
 * feeding imageContent and "class" feeding styleClass. It clears one mask bit when "focusable"
 * appears, then picks the primary constructor if it did or a cached reflective defaults
 * constructor if not. isRoot and parent are applied to the new object after construction, and
 * toJson emits all ten keys in table order.
 */
package com.pellatix.temptationsdk.viewEngine.model

import com.pellatix.temptationsdk.data.model.Action
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TViewImageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TViewImage>() {
    /**
     * The position of each name is the branch number used in fromJson, so adding or moving a name
     * means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("kind", "style", "views",
        "content", "text", "class", "focusable", "action", "isRoot", "parent")

    private val kindAdapter: JsonAdapter<Kind> = moshi.adapter(Kind::class.java, emptySet(), "kind")

    private val nullableTStyleClassAdapter: JsonAdapter<TStyleClass?> = moshi.adapter(TStyleClass::class.java,
        emptySet(), "style")

    private val nullableArrayOfTViewAdapter: JsonAdapter<Array<TView>?> =
        moshi.adapter(Types.arrayOf(TView::class.java), emptySet(), "views")

    private val nullableImageContentAdapter: JsonAdapter<ImageContent?> = moshi.adapter(ImageContent::class.java,
        emptySet(), "imageContent")

    /**
     * Shared by "text" and "class".
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "text")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "focusable")

    private val nullableActionAdapter: JsonAdapter<Action?> = moshi.adapter(Action::class.java,
        emptySet(), "action")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isRoot")

    private val nullableTViewAdapter: JsonAdapter<TView?> = moshi.adapter(TView::class.java,
        emptySet(), "parent")

    @Volatile
    private var constructorRef: Constructor<TViewImage>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("TViewImage").append(')')
    }

    override fun fromJson(reader: JsonReader): TViewImage {
        // All bits start set, meaning every parameter takes its default; focusable is the seventh
        // parameter, so its bit is 6 (0x40) and is the only one cleared.
        @Suppress("NAME_SHADOWING") var mask: Int = -1
        var kind: Kind? = null
        var style: TStyleClass? = null
        var views: Array<TView>? = null
        var imageContent: ImageContent? = null
        var text: String? = null
        var class_: String? = null
        var focusable: Boolean? = null
        var action: Action? = null
        var isRoot: Boolean? = null
        var parent: TView? = null
        // True once a "parent" key was read, even with a null value, so an explicit null can
        // overwrite the object's parent.
        var parent_set: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unmatched keys and their values, however deeply nested, are dropped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null kind throws here, while an absent kind is caught after the loop.
                    kind = kindAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kind",
                        "kind", reader)
                }
                1 -> {
                    style = nullableTStyleClassAdapter.fromJson(reader)
                }
                2 -> {
                    views = nullableArrayOfTViewAdapter.fromJson(reader)
                }
                3 -> {
                    imageContent = nullableImageContentAdapter.fromJson(reader)
                }
                4 -> {
                    text = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    class_ = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    focusable = nullableBooleanAdapter.fromJson(reader)
                    // Reading "focusable": null still clears the bit, so the object gets null
                    // rather than false.
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    action = nullableActionAdapter.fromJson(reader)
                }
                8 -> {
                    // A missing "isRoot" is allowed, but an explicit null throws.
                    isRoot = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRoot",
                        "isRoot", reader)
                }
                9 -> {
                    parent = nullableTViewAdapter.fromJson(reader)
                    parent_set = true
                }
            }
        }
        reader.endObject()
        val result: TViewImage
        // Example: without "focusable" the mask stays -1, the else branch passes that mask and
        // focusable becomes false; with "focusable": true the mask is 0xffffffbf and the primary
        // constructor receives true.
        if (mask == 0xffffffbf.toInt()) {
            // Every defaulted parameter was read, so the primary constructor can be used directly
            result = TViewImage(
                kind = kind ?: throw Util.missingProperty("kind", "kind", reader),
                style = style,
                views = views,
                imageContent = imageContent,
                text = text,
                styleClass = class_,
                focusable = focusable,
                action = action
            ).apply {
                // Falls back to the constructed object's own isRoot when the key was absent.
                this.isRoot = isRoot ?: this.isRoot
                if (parent_set) {
                    this.parent = parent
                }
            }
        } else {
            // Missing defaulted parameters are filled in by the synthetic defaults constructor
            val localConstructorRef = constructorRef ?: TViewImage::class.java.getDeclaredConstructor(
                Kind::class.java,
                TStyleClass::class.java,
                Array<TView>::class.java,
                ImageContent::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Action::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // mask tells the constructor which parameters to default, and null goes in the marker
            // position.
            result = localConstructorRef.newInstance(
                kind ?: throw Util.missingProperty("kind", "kind", reader),
                style,
                views,
                imageContent,
                text,
                class_,
                focusable,
                action,
                mask,
                null
            ).apply {
                this.isRoot = isRoot ?: this.isRoot
                if (parent_set) {
                    this.parent = parent
                }
            }
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: TViewImage?) {
        if (value_ == null) {
            // Rejects a null top-level value; nullSafe() is the way to allow one.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all ten keys with the same names the reader matches, including "content" and
        // "class"; nulls are kept or dropped according to the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("kind")
        kindAdapter.toJson(writer, value_.kind)
        writer.name("style")
        nullableTStyleClassAdapter.toJson(writer, value_.style)
        writer.name("views")
        nullableArrayOfTViewAdapter.toJson(writer, value_.views)
        writer.name("content")
        nullableImageContentAdapter.toJson(writer, value_.imageContent)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.name("class")
        nullableStringAdapter.toJson(writer, value_.styleClass)
        writer.name("focusable")
        nullableBooleanAdapter.toJson(writer, value_.focusable)
        writer.name("action")
        nullableActionAdapter.toJson(writer, value_.action)
        writer.name("isRoot")
        booleanAdapter.toJson(writer, value_.isRoot)
        writer.name("parent")
        nullableTViewAdapter.toJson(writer, value_.parent)
        writer.endObject()
    }
}
