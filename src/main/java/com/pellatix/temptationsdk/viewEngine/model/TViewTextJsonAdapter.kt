/*
 * Converts between JSON objects and TViewText through Moshi, using one child adapter per field
 * type, each fetched once from the Moshi instance in the constructor. fromJson matches names
 * against the options table, keeps each value in a local, and then builds the object. It uses the
 * plain constructor when focusable was read, and otherwise a default-argument constructor found by
 * reflection and cached in constructorRef. isRoot and parent are not constructor arguments, so
 * they are assigned on the new object afterwards. toJson writes all eleven names in the same order
 * as the options table.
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

class TViewTextJsonAdapter(moshi: Moshi) : JsonAdapter<TViewText>() {

    @Volatile
    private var constructorRef: Constructor<TViewText>? = null

    /**
     * selectName returns the index of a name in this list, so the when branches 0 to 10 in
     * fromJson depend on this order; the JSON names content and class fill textContent and
     * styleClass.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("kind","style","views","text","checks","content","class","focusable","action","isRoot","parent")

    private val kindAdapter: JsonAdapter<Kind>
    private val nullableTStyleClassAdapter: JsonAdapter<TStyleClass?>
    private val nullableArrayOfTViewAdapter: JsonAdapter<Array<TView>?>
    private val nullableStringAdapter: JsonAdapter<String?>
    private val nullableTextContentAdapter: JsonAdapter<TextContent?>
    private val nullableBooleanAdapter: JsonAdapter<Boolean?>
    private val nullableActionAdapter: JsonAdapter<Action?>
    private val booleanAdapter: JsonAdapter<Boolean>
    private val nullableTViewAdapter: JsonAdapter<TView?>

    override fun toString(): String = "GeneratedJsonAdapter(${ "TViewText" })"

    init {
        kindAdapter = moshi.adapter<Kind>(Kind::class.java, emptySet(), "kind")
        nullableTStyleClassAdapter = moshi.adapter<TStyleClass?>(TStyleClass::class.java, emptySet(), "style")
        nullableArrayOfTViewAdapter = moshi.adapter<Array<TView>?>(Types.arrayOf(TView::class.java), emptySet(), "views")
        nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "text")
        nullableTextContentAdapter = moshi.adapter<TextContent?>(TextContent::class.java, emptySet(), "textContent")
        nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "focusable")
        nullableActionAdapter = moshi.adapter<Action?>(Action::class.java, emptySet(), "action")
        booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "isRoot")
        nullableTViewAdapter = moshi.adapter<TView?>(TView::class.java, emptySet(), "parent")
    }

    /**
     * Fields may arrive in any order, unknown names are skipped, and a repeated name keeps the
     * last value read.
     */
    override fun fromJson(reader: JsonReader): TViewText {
        return reader.run {
            // Bit mask of constructor parameters with defaults; a cleared bit means the value was read.
            var mask0 = -1
            var kind: Kind? = null
            var style: TStyleClass? = null
            var views: Array<TView>? = null
            var text: String? = null
            var checks: String? = null
            var textContent: TextContent? = null
            var styleClass: String? = null
            var focusable: Boolean? = null
            var action: Action? = null
            var isRoot: Boolean? = null
            var parent: TView? = null
            // Tells an absent parent key apart from an explicit null, because parent is assigned
            // after construction only when its key was seen.
            var parentSet = false
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        skipValue()
                        continue
                    }
                    // kind is required: a JSON null throws unexpectedNull here at once, while a
                    // missing key throws missingProperty only after the whole object is read.
                    0 -> {
                        kind = kindAdapter.fromJson(reader)
                        if (kind == null) {
                            throw Util.unexpectedNull("kind", "kind", reader)
                        }
                    }
                    1 -> {
                        style = nullableTStyleClassAdapter.fromJson(reader)
                    }
                    2 -> {
                        views = nullableArrayOfTViewAdapter.fromJson(reader)
                    }
                    3 -> {
                        text = nullableStringAdapter.fromJson(reader)
                    }
                    4 -> {
                        checks = nullableStringAdapter.fromJson(reader)
                    }
                    5 -> {
                        textContent = nullableTextContentAdapter.fromJson(reader)
                    }
                    6 -> {
                        styleClass = nullableStringAdapter.fromJson(reader)
                    }
                    7 -> {
                        focusable = nullableBooleanAdapter.fromJson(reader)
                        // Clears bit 7 (0x80), turning -1 into 0xffffff7f, the value the check
                        // after endObject looks for; this also happens when the JSON value is
                        // null, so an explicit null is kept rather than replaced by the default.
                        mask0 = mask0 and 0xffffff7f.toInt()
                    }
                    8 -> {
                        action = nullableActionAdapter.fromJson(reader)
                    }
                    9 -> {
                        // isRoot may be absent, but a JSON null for it is rejected.
                        isRoot = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRoot",
                              "isRoot", reader)
                    }
                    10 -> {
                        parent = nullableTViewAdapter.fromJson(reader)
                        parentSet = true
                    }

                }
            }
            endObject()
            // The mask equals 0xffffff7f only when focusable was read, so every argument is known
            // and the plain call avoids reflection. Example: an object with kind and focusable
            // gives 0xffffff7f and takes this branch; without focusable, mask0 stays -1 and the
            // else branch runs.
            val result = (if (mask0 == 0xffffff7f.toInt()) {
                if (kind == null) {
                    throw Util.missingProperty("kind", "kind", reader)
                }
                TViewText(
                        kind = kind,
                        style = style,
                        views = views,
                        text = text,
                        checks = checks,
                        textContent = textContent,
                        styleClass = styleClass,
                        focusable = focusable,
                        action = action
                )
            }
            else {
					// Kotlin's default-argument constructor takes the nine fields, then mask0,
					// then a marker passed as null; because bit 7 of mask0 is still set, it uses
					// the declared default for focusable.
					var localConstructorField = this@TViewTextJsonAdapter.constructorRef
					if (localConstructorField == null) {
						// The parameter types must match that constructor's exact signature,
						// including the trailing Int mask and the marker class, or
						// getDeclaredConstructor throws NoSuchMethodException.
						localConstructorField = TViewText::class.java.getDeclaredConstructor(Kind::class.java, TStyleClass::class.java, Array<TView>::class.java, String::class.java, String::class.java, TextContent::class.java, String::class.java, Boolean::class.javaObjectType, Action::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
						this@TViewTextJsonAdapter.constructorRef = localConstructorField
					}
					localConstructorField!!.newInstance(
							kind ?: throw Util.missingProperty("kind", "kind", reader),
							style,
							views,
							text,
							checks,
							textContent,
							styleClass,
							focusable,
							action,
							mask0,
							null)
				}).apply {
                // When the isRoot key was absent, the value the constructor gave is kept.
                this.isRoot = isRoot ?: this.isRoot
                // parent is assigned even when the JSON held null, which clears any value set
                // during construction.
                if (parentSet) {
                    this.parent = parent
                }
            }
            result
        }
    }

    /**
     * Null fields are passed on to the child adapters, which write JSON null; whether those names
     * then appear depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: TViewText?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("kind")
            kindAdapter.toJson(writer, value_.kind)
            name("style")
            nullableTStyleClassAdapter.toJson(writer, value_.style)
            name("views")
            nullableArrayOfTViewAdapter.toJson(writer, value_.views)
            name("text")
            nullableStringAdapter.toJson(writer, value_.text)
            name("checks")
            nullableStringAdapter.toJson(writer, value_.checks)
            name("content")
            nullableTextContentAdapter.toJson(writer, value_.textContent)
            name("class")
            nullableStringAdapter.toJson(writer, value_.styleClass)
            name("focusable")
            nullableBooleanAdapter.toJson(writer, value_.focusable)
            name("action")
            nullableActionAdapter.toJson(writer, value_.action)
            name("isRoot")
            booleanAdapter.toJson(writer, value_.isRoot)
            name("parent")
            nullableTViewAdapter.toJson(writer, value_.parent)
            endObject()
        }
    }

}
