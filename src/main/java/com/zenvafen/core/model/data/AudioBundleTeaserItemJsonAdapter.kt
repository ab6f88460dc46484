/*
 * Converts AudioBundleTeaserItem to and from a JSON object with twelve keys. Seven fields are
 * required: id, urn, title, paidContent, textToSpeechEnabled, trackingInfo and trackingEvents. A
 * required field is rejected as soon as the JSON gives it a null value, and again after the object
 * ends if its key never appeared. The other five stay nullable and default to null when absent.
 * Because no field relies on a constructor default, the object is always built with a plain
 * constructor call, and writing emits all twelve keys in a fixed order.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class AudioBundleTeaserItemJsonAdapter(moshi: Moshi) :
    JsonAdapter<AudioBundleTeaserItem>() {
  /**
   * The index of each name is the branch number used in fromJson, so reordering this list requires
   * reordering the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "urn", "title", "label",
      "duration", "detailUrl", "picture", "paidContent", "contentUrl", "textToSpeechEnabled",
      "trackingInfo", "trackingEvents")

  /**
   * Non-nullable adapters back the required fields; a null result from them is turned into an
   * exception by the caller.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "label")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "duration")

  private val nullablePictureAdapter: JsonAdapter<Picture?> = moshi.adapter(Picture::class.java,
      emptySet(), "picture")

  /**
   * Serves both paidContent and textToSpeechEnabled, and it is also used when writing them.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "paidContent")

  private val trackingInfoAdapter: JsonAdapter<TrackingInfo> =
      moshi.adapter(TrackingInfo::class.java, emptySet(), "trackingInfo")

  private val listOfTrackingEventsAdapter: JsonAdapter<List<TrackingEvents>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TrackingEvents::class.java),
      emptySet(), "trackingEvents")

  /**
   * The locals are nullable so that a key still missing after the loop can be detected as null.
   */
  override fun fromJson(reader: JsonReader): AudioBundleTeaserItem {
    var id: String? = null
    var urn: String? = null
    var title: String? = null
    var label: String? = null
    var duration: Int? = null
    var detailUrl: String? = null
    var picture: Picture? = null
    var paidContent: Boolean? = null
    var contentUrl: String? = null
    var textToSpeechEnabled: Boolean? = null
    var trackingInfo: TrackingInfo? = null
    var trackingEvents: List<TrackingEvents>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required key fails here, naming the key and the reader's
        // current path.
        0 -> id = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> urn = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("urn", "urn", reader)
        2 -> title = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("title", "title", reader)
        3 -> label = nullableStringAdapter.fromJson(reader)
        4 -> duration = nullableIntAdapter.fromJson(reader)
        5 -> detailUrl = nullableStringAdapter.fromJson(reader)
        6 -> picture = nullablePictureAdapter.fromJson(reader)
        7 -> paidContent = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("paidContent", "paidContent", reader)
        8 -> contentUrl = nullableStringAdapter.fromJson(reader)
        9 -> textToSpeechEnabled = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("textToSpeechEnabled", "textToSpeechEnabled", reader)
        10 -> trackingInfo = trackingInfoAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("trackingInfo", "trackingInfo", reader)
        11 -> trackingEvents = listOfTrackingEventsAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("trackingEvents", "trackingEvents", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required key that never appeared is still null here and raises missingProperty; for
    // example, an object without "urn" fails, even if every other key is valid.
    return AudioBundleTeaserItem(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        urn = urn ?: throw Util.missingProperty("urn", "urn", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        label = label,
        duration = duration,
        detailUrl = detailUrl,
        picture = picture,
        paidContent = paidContent ?: throw Util.missingProperty("paidContent", "paidContent",
            reader),
        contentUrl = contentUrl,
        textToSpeechEnabled = textToSpeechEnabled ?: throw
            Util.missingProperty("textToSpeechEnabled", "textToSpeechEnabled", reader),
        trackingInfo = trackingInfo ?: throw Util.missingProperty("trackingInfo", "trackingInfo",
            reader),
        trackingEvents = trackingEvents ?: throw Util.missingProperty("trackingEvents",
            "trackingEvents", reader)
    )
  }

  /**
   * The non-null adapters used for required fields match the non-null values that fromJson
   * guarantees.
   */
  override fun toJson(writer: JsonWriter, value_: AudioBundleTeaserItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)

    writer.name("urn")
    stringAdapter.toJson(writer, value_.urn)

    writer.name("title")
    stringAdapter.toJson(writer, value_.title)

    writer.name("label")
    nullableStringAdapter.toJson(writer, value_.label)

    writer.name("duration")
    nullableIntAdapter.toJson(writer, value_.duration)

    writer.name("detailUrl")
    nullableStringAdapter.toJson(writer, value_.detailUrl)

    writer.name("picture")
    nullablePictureAdapter.toJson(writer, value_.picture)

    writer.name("paidContent")
    booleanAdapter.toJson(writer, value_.paidContent)

    writer.name("contentUrl")
    nullableStringAdapter.toJson(writer, value_.contentUrl)

    writer.name("textToSpeechEnabled")
    booleanAdapter.toJson(writer, value_.textToSpeechEnabled)

    writer.name("trackingInfo")
    trackingInfoAdapter.toJson(writer, value_.trackingInfo)

    writer.name("trackingEvents")
    listOfTrackingEventsAdapter.toJson(writer, value_.trackingEvents)

    writer.endObject()
  }

  /**
   * 43 is the exact length: 21 prefix characters, 21 for "AudioBundleTeaserItem" and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("AudioBundleTeaserItem").append(')') } }
