/*
 * Reads and writes TViewButton JSON with Moshi, delegating each field to a per-type adapter
 * obtained once at construction. fromJson collects values in locals and tracks in a bit mask
 * whether the defaulted focusable argument arrived. It then calls either the plain constructor or,
 * through reflection, the cached Kotlin default-arguments constructor. isRoot and parent are not
 * constructor arguments, so they are assigned after the object exists. toJson writes the same
 * eleven keys in a fixed order.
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

/**
 * ```kotlin
 * // GENERATED CODE - DO NOT MODIFY BY HAND
 * ```
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "NAMED_ARGUMENTS_NOT_ALLOWED",
    "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName",
    "RedundantVisibilityModifier")
public class TViewButtonJsonAdapter(moshi: Moshi) : JsonAdapter<TViewButton>() {
  /**
   * The position of each name is the index selectName returns, so reordering this list requires
   * renumbering the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("kind", "style", "views", "id",
      "focusable", "enabledBy", "content", "class", "action", "isRoot", "parent")

  private val kindAdapter: JsonAdapter<Kind> = moshi.adapter(Kind::class.java, emptySet(), "kind")

  private val nullableTStyleClassAdapter: JsonAdapter<TStyleClass?> =
      moshi.adapter(TStyleClass::class.java, emptySet(), "style")

  private val nullableArrayOfTViewAdapter: JsonAdapter<Array<TView>?> =
      moshi.adapter(Types.arrayOf(TView::class.java), emptySet(), "views")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * javaObjectType gives a boxed Boolean, so a JSON null is read as null rather than failing.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "focusable")

  private val nullableTextContentAdapter: JsonAdapter<TextContent?> =
      moshi.adapter(TextContent::class.java, emptySet(), "textContent")

  private val nullableActionAdapter: JsonAdapter<Action?> = moshi.adapter(Action::class.java,
      emptySet(), "action")

  /**
   * The primitive Boolean adapter makes a JSON null for isRoot an error, thrown below as
   * unexpectedNull.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isRoot")

  private val nullableTViewAdapter: JsonAdapter<TView?> = moshi.adapter(TView::class.java,
      emptySet(), "parent")

  @Volatile
  private var constructorRef: Constructor<TViewButton>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("TViewButton").append(')') }

  public override fun fromJson(reader: JsonReader): TViewButton {
    // All bits set means every defaulted parameter is still missing. Bit 4 (value 16) stands for
    // focusable, the fifth constructor argument; reading it does -1 and -17 = -17, clearing only
    // that bit.
    var mask0 = -1
    var kind: Kind? = null
    var style: TStyleClass? = null
    var views: Array<TView>? = null
    var id: String? = null
    var focusable: Boolean? = null
    var enabledBy: String? = null
    var textContent: TextContent? = null
    var styleClass: String? = null
    var action: Action? = null
    var isRoot: Boolean? = null
    var parent: TView? = null
    // A separate flag is needed because a parent given as JSON null must still be assigned, while
    // an absent key leaves the object's own value.
    var parentSet = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null throws here; a missing kind key is reported later as missingProperty.
          kind = kindAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kind", "kind", reader)
        }
        1 -> {
          style = nullableTStyleClassAdapter.fromJson(reader)
        }
        2 -> {
          views = nullableArrayOfTViewAdapter.fromJson(reader)
        }
        3 -> {
          id = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          focusable = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and -17
        }
        5 -> {
          enabledBy = nullableStringAdapter.fromJson(reader)
        }
        6 -> {
          textContent = nullableTextContentAdapter.fromJson(reader)
        }
        7 -> {
          styleClass = nullableStringAdapter.fromJson(reader)
        }
        8 -> {
          action = nullableActionAdapter.fromJson(reader)
        }
        9 -> {
          isRoot = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRoot", "isRoot",
              reader)
        }
        10 -> {
          parent = nullableTViewAdapter.fromJson(reader)
          parentSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are consumed along with their values, so extra fields in the JSON do not
          // break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equal to -17 only when focusable was present, so every argument is known and the constructor
    // is called directly.
    val result = if (mask0 == -17) {
      @Suppress("UNCHECKED_CAST")
      TViewButton(
        kind = kind ?: throw Util.missingProperty("kind", "kind", reader),
        style = style,
        views = views,
        id = id,
        focusable = focusable,
        enabledBy = enabledBy,
        textContent = textContent,
        styleClass = styleClass,
        action = action
      )
    } else {
      // The synthetic constructor takes the nine declared arguments plus the Int mask and Moshi's
      // DefaultConstructorMarker. A set bit tells Kotlin to use the default, so focusable becomes
      // false when absent.
      val localConstructor: Constructor<TViewButton> = this.constructorRef ?:
          TViewButton::class.java.getDeclaredConstructor(Kind::class.java, TStyleClass::class.java,
          Array<TView>::class.java, String::class.java, Boolean::class.javaObjectType,
          String::class.java, TextContent::class.java, String::class.java, Action::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      localConstructor.newInstance(
          kind ?: throw Util.missingProperty("kind", "kind", reader),
          style,
          views,
          id,
          focusable,
          enabledBy,
          textContent,
          styleClass,
          action,
          mask0,
          null
      )
    }.apply {
      // A missing isRoot keeps whatever value the constructed object already holds.
      this.isRoot = isRoot ?: this.isRoot
      if (parentSet) {
        this.parent = parent
      }
    }
    return result
  }

  public override fun toJson(writer: JsonWriter, value_: TViewButton?) {
    // Null values are rejected; callers wanting null output must wrap the adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys match the read side, so textContent goes out as content and styleClass as class.
    writer.beginObject()
    writer.name("kind")
    kindAdapter.toJson(writer, value_.kind)
    writer.name("style")
    nullableTStyleClassAdapter.toJson(writer, value_.style)
    writer.name("views")
    nullableArrayOfTViewAdapter.toJson(writer, value_.views)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("focusable")
    nullableBooleanAdapter.toJson(writer, value_.focusable)
    writer.name("enabledBy")
    nullableStringAdapter.toJson(writer, value_.enabledBy)
    writer.name("content")
    nullableTextContentAdapter.toJson(writer, value_.textContent)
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
