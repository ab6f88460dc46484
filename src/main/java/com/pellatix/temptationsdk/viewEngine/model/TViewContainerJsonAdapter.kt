/*
 * Converts TViewContainer objects to and from JSON with Moshi, giving each field to a per-type
 * adapter built once in the constructor. fromJson matches each key against a fixed name table and
 * records in a bit mask whether focusable, the one defaulted constructor parameter this adapter
 * tracks, was present. It then builds the object with either the plain constructor or a cached
 * reflective one that fills in defaults. isRoot and parent are not passed to the constructor, so
 * they are set on the built object afterwards, and toJson writes the same nine keys in table
 * order.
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

class TViewContainerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TViewContainer>() {
    /**
     * selectName returns the index of the matched name in this list, so the order must match the
     * numbered branches in fromJson; the JSON key "class" maps to the styleClass property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("kind", "style", "views",
        "checks", "focusable", "class", "action", "isRoot", "parent")

    private val kindAdapter: JsonAdapter<Kind> = moshi.adapter(Kind::class.java, emptySet(), "kind")

    private val nullableTStyleClassAdapter: JsonAdapter<TStyleClass?> = moshi.adapter(TStyleClass::class.java,
        emptySet(), "style")

    private val nullableArrayOfTViewAdapter: JsonAdapter<Array<TView>?> =
        moshi.adapter(Types.arrayOf(TView::class.java), emptySet(), "views")

    /**
     * One nullable String adapter serves both "checks" and "class".
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "checks")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "focusable")

    private val nullableActionAdapter: JsonAdapter<Action?> = moshi.adapter(Action::class.java,
        emptySet(), "action")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isRoot")

    private val nullableTViewAdapter: JsonAdapter<TView?> = moshi.adapter(TView::class.java,
        emptySet(), "parent")

    @Volatile
    private var constructorRef: Constructor<TViewContainer>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("TViewContainer").append(')')
    }

    override fun fromJson(reader: JsonReader): TViewContainer {
        // Starts with all bits set; in Kotlin's default-arguments constructor a set bit i makes
        // parameter i take its default, and only bit 4 (0x10, focusable being the fifth parameter)
        // is ever cleared here.
        @Suppress("NAME_SHADOWING") var mask: Int = -1
        var kind: Kind? = null
        var style: TStyleClass? = null
        var views: Array<TView>? = null
        var checks: String? = null
        var focusable: Boolean? = null
        var class_: String? = null
        var action: Action? = null
        var isRoot: Boolean? = null
        var parent: TView? = null
        // Separates a missing "parent" key, which leaves the object's own value, from an explicit
        // null, which overwrites it.
        var parent_set: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null fails at once with unexpectedNull, while a missing key is
                    // only reported after the loop with missingProperty.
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
                    checks = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    focusable = nullableBooleanAdapter.fromJson(reader)
                    // The bit is cleared even when the value is null, so "focusable": null passes
                    // null on rather than the class default.
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    class_ = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    action = nullableActionAdapter.fromJson(reader)
                }
                7 -> {
                    // isRoot rejects an explicit null but may be absent.
                    isRoot = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRoot",
                        "isRoot", reader)
                }
                8 -> {
                    parent = nullableTViewAdapter.fromJson(reader)
                    parent_set = true
                }
            }
        }
        reader.endObject()
        val result: TViewContainer
        // Example: a body with "kind" but no "focusable" keeps mask at -1, which differs from
        // 0xffffffef, so the else branch runs and focusable gets its default; adding "focusable":
        // true makes mask 0xffffffef and the primary constructor receives true.
        if (mask == 0xffffffef.toInt()) {
            // Every defaulted parameter was read, so the primary constructor can be used directly
            result = TViewContainer(
                kind = kind ?: throw Util.missingProperty("kind", "kind", reader),
                style = style,
                views = views,
                checks = checks,
                focusable = focusable,
                styleClass = class_,
                action = action
            ).apply {
                // When "isRoot" was absent, the value set during construction is kept.
                this.isRoot = isRoot ?: this.isRoot
                if (parent_set) {
                    this.parent = parent
                }
            }
        } else {
            // Missing defaulted parameters are filled in by the synthetic defaults constructor
            val localConstructorRef = constructorRef ?: TViewContainer::class.java.getDeclaredConstructor(
                Kind::class.java,
                TStyleClass::class.java,
                Array<TView>::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                String::class.java,
                Action::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // mask selects which parameters take defaults, and the trailing null fills the marker
            // slot.
            result = localConstructorRef.newInstance(
                kind ?: throw Util.missingProperty("kind", "kind", reader),
                style,
                views,
                checks,
                focusable,
                class_,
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

    override fun toJson(writer: JsonWriter, value_: TViewContainer?) {
        // A top-level null is rejected here; a caller wanting nulls must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written on each call; whether null values show up as JSON null depends on
        // the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("kind")
        kindAdapter.toJson(writer, value_.kind)
        writer.name("style")
        nullableTStyleClassAdapter.toJson(writer, value_.style)
        writer.name("views")
        nullableArrayOfTViewAdapter.toJson(writer, value_.views)
        writer.name("checks")
        nullableStringAdapter.toJson(writer, value_.checks)
        writer.name("focusable")
        nullableBooleanAdapter.toJson(writer, value_.focusable)
        writer.name("class")
        nullableStringAdapter.toJson(writer, value_.styleClass)
        writer.name("action")
        nullableActionAdapter.toJson(writer, value_.action)
        writer.name("isRoot")
        booleanAdapter.toJson(writer, value_.isRoot)
        writer.name("parent")
        nullableTViewAdapter.toJson(writer, value_.parent)
        writer.endObject()
    }
}
