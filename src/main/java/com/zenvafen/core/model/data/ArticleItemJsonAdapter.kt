/*
 * Converts ArticleItem to and from a JSON object whose keys match its property names. All 28
 * values are optional and pass through nullable per-type adapters obtained once from the Moshi
 * instance. While reading, an integer bitmask records which of the eight properties that have
 * constructor defaults actually appeared. If all eight appeared, the object is built with a direct
 * constructor call. Otherwise a reflectively found defaults-aware constructor is used, cached in a
 * volatile field, and the mask is passed to it. Writing emits every property in a fixed order.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ArticleItemJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleItem>() {
  /**
   * The position of each name here is the index that selectName returns, so the branches in
   * fromJson and this list must stay in the same order; inserting a key shifts every later index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uniqueId", "id", "title",
      "label", "introText", "additionalText", "detailUrl", "publicationDate", "picture",
      "picturePortrait", "video", "style", "externalUrl", "liveVideoData", "paidContent",
      "articleType", "commentsEnabled", "commentCount", "trackingInfo", "trackingEvents",
      "validUntil", "localNewsAnalytics", "url", "location", "timeSincePublication",
      "originalPubDate", "uitAndereMedia", "author")

  /**
   * One adapter serves every String property; the last argument only names the lookup for Moshi's
   * error messages, so its being "uniqueId" does not tie it to that field.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "uniqueId")

  private val nullablePictureAdapter: JsonAdapter<Picture?> = moshi.adapter(Picture::class.java,
      emptySet(), "picture")

  /**
   * The boxed Boolean type is used so that a JSON null or an absent key can be represented as null
   * instead of false; the same adapter is reused for paidContent and commentsEnabled.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "video")

  private val nullableStyleAdapter: JsonAdapter<Style?> = moshi.adapter(Style::class.java,
      emptySet(), "style")

  private val nullableLiveVideoDataAdapter: JsonAdapter<LiveVideoData?> =
      moshi.adapter(LiveVideoData::class.java, emptySet(), "liveVideoData")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "commentCount")

  private val nullableTrackingInfoAdapter: JsonAdapter<TrackingInfo?> =
      moshi.adapter(TrackingInfo::class.java, emptySet(), "trackingInfo")

  /**
   * The parameterized type makes Moshi build a list adapter that delegates each element to the
   * TrackingEvents adapter.
   */
  private val nullableListOfTrackingEventsAdapter: JsonAdapter<List<TrackingEvents>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TrackingEvents::class.java),
      emptySet(), "trackingEvents")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "localNewsAnalytics")

  private val nullableUitAndereMediaAdapter: JsonAdapter<UitAndereMedia?> =
      moshi.adapter(UitAndereMedia::class.java, emptySet(), "uitAndereMedia")

  private val nullableAuthorAdapter: JsonAdapter<Author?> =
      moshi.adapter(Author::class.java, emptySet(), "author")

  /**
   * Holds the ArticleItem constructor that takes the 28 property types, then an Int mask, then
   * Moshi's marker type; it is looked up on the first read with a missing defaulted key and reused
   * afterwards, volatile so the stored reference is visible to other threads, and concurrent first
   * reads at worst repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ArticleItem>? = null

  override fun fromJson(reader: JsonReader): ArticleItem {
    // Bits of properties with default values are cleared once they were read.
    var mask0 = -1
    // Every local starts as null, so a key absent from the JSON yields null, unless its property
    // has a default.
    var uniqueId: String? = null
    var id: String? = null
    var title: String? = null
    var label: String? = null
    var introText: String? = null
    var additionalText: String? = null
    var detailUrl: String? = null
    var publicationDate: String? = null
    var picture: Picture? = null
    var picturePortrait: Picture? = null
    var video: Boolean? = null
    var style: Style? = null
    var externalUrl: String? = null
    var liveVideoData: LiveVideoData? = null
    var paidContent: Boolean? = null
    var articleType: String? = null
    var commentsEnabled: Boolean? = null
    var commentCount: Int? = null
    var trackingInfo: TrackingInfo? = null
    var trackingEvents: List<TrackingEvents>? = null
    var validUntil: String? = null
    var localNewsAnalytics: Map<String, String>? = null
    var url: String? = null
    var location: String? = null
    var timeSincePublication: String? = null
    var originalPubDate: String? = null
    var uitAndereMedia: UitAndereMedia? = null
    var author: Author? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key runs its branch again and the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> {
          uniqueId = nullableStringAdapter.fromJson(reader)
          // Clearing bit 0 happens even when the JSON value is null, so an explicit null is passed
          // on as null and does not fall back to the default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> id = nullableStringAdapter.fromJson(reader)
        2 -> title = nullableStringAdapter.fromJson(reader)
        3 -> label = nullableStringAdapter.fromJson(reader)
        4 -> introText = nullableStringAdapter.fromJson(reader)
        5 -> additionalText = nullableStringAdapter.fromJson(reader)
        6 -> detailUrl = nullableStringAdapter.fromJson(reader)
        7 -> publicationDate = nullableStringAdapter.fromJson(reader)
        8 -> picture = nullablePictureAdapter.fromJson(reader)
        9 -> {
          picturePortrait = nullablePictureAdapter.fromJson(reader)
          // picturePortrait is parameter 9, so 0xfffffdff clears exactly bit 9 (0x200).
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> video = nullableBooleanAdapter.fromJson(reader)
        11 -> style = nullableStyleAdapter.fromJson(reader)
        12 -> externalUrl = nullableStringAdapter.fromJson(reader)
        13 -> liveVideoData = nullableLiveVideoDataAdapter.fromJson(reader)
        14 -> paidContent = nullableBooleanAdapter.fromJson(reader)
        15 -> articleType = nullableStringAdapter.fromJson(reader)
        16 -> commentsEnabled = nullableBooleanAdapter.fromJson(reader)
        17 -> commentCount = nullableIntAdapter.fromJson(reader)
        18 -> trackingInfo = nullableTrackingInfoAdapter.fromJson(reader)
        19 -> trackingEvents = nullableListOfTrackingEventsAdapter.fromJson(reader)
        20 -> validUntil = nullableStringAdapter.fromJson(reader)
        21 -> localNewsAnalytics = nullableMapOfStringStringAdapter.fromJson(reader)
        22 -> {
          url = nullableStringAdapter.fromJson(reader)
          // url, location, timeSincePublication, originalPubDate, uitAndereMedia and author are
          // parameters 22 through 27 and clear bits 22 through 27 in turn.
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          location = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          timeSincePublication = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        25 -> {
          originalPubDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfdffffff.toInt()
        }
        26 -> {
          uitAndereMedia = nullableUitAndereMediaAdapter.fromJson(reader)
          mask0 = mask0 and 0xfbffffff.toInt()
        }
        27 -> {
          author = nullableAuthorAdapter.fromJson(reader)
          mask0 = mask0 and 0xf7ffffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName does not consume an unmatched name, so it must be skipped before its value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This constant is -1 with bits 0, 9 and 22–27 cleared, i.e. every defaulted key was seen; if
    // only "author" is missing, bit 27 stays set, mask0 is 0xf83ffdfe, and the else branch runs.
    if (mask0 == 0xf03ffdfe.toInt()) {
      // All properties with default values were present.
      return ArticleItem(
          uniqueId = uniqueId,
          id = id,
          title = title,
          label = label,
          introText = introText,
          additionalText = additionalText,
          detailUrl = detailUrl,
          publicationDate = publicationDate,
          picture = picture,
          picturePortrait = picturePortrait,
          video = video,
          style = style,
          externalUrl = externalUrl,
          liveVideoData = liveVideoData,
          paidContent = paidContent,
          articleType = articleType,
          commentsEnabled = commentsEnabled,
          commentCount = commentCount,
          trackingInfo = trackingInfo,
          trackingEvents = trackingEvents,
          validUntil = validUntil,
          localNewsAnalytics = localNewsAnalytics,
          url = url,
          location = location,
          timeSincePublication = timeSincePublication,
          originalPubDate = originalPubDate,
          uitAndereMedia = uitAndereMedia,
          author = author
      )
    } else {
      // Missing properties fall back to their defaults through the synthetic constructor.
      val localConstructor: Constructor<ArticleItem> = this.constructorRef
          ?: ArticleItem::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Picture::class.java,
          Picture::class.java, Boolean::class.javaObjectType, Style::class.java,
          String::class.java, LiveVideoData::class.java, Boolean::class.javaObjectType,
          String::class.java, Boolean::class.javaObjectType, Int::class.javaObjectType,
          TrackingInfo::class.java, List::class.java, String::class.java, Map::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          UitAndereMedia::class.java, Author::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the constructor which defaulted parameters to replace with their defaults;
      // set bits on parameters without defaults have no effect, and the trailing null fills the
      // marker parameter.
      return localConstructor.newInstance(
          uniqueId,
          id,
          title,
          label,
          introText,
          additionalText,
          detailUrl,
          publicationDate,
          picture,
          picturePortrait,
          video,
          style,
          externalUrl,
          liveVideoData,
          paidContent,
          articleType,
          commentsEnabled,
          commentCount,
          trackingInfo,
          trackingEvents,
          validUntil,
          localNewsAnalytics,
          url,
          location,
          timeSincePublication,
          originalPubDate,
          uitAndereMedia,
          author,
          mask0,
          null
      )
    }
  }

  /**
   * Every property is written, including null ones; whether a null pair appears in the output
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: ArticleItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uniqueId")
    nullableStringAdapter.toJson(writer, value_.uniqueId)

    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)

    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)

    writer.name("label")
    nullableStringAdapter.toJson(writer, value_.label)

    writer.name("introText")
    nullableStringAdapter.toJson(writer, value_.introText)

    writer.name("additionalText")
    nullableStringAdapter.toJson(writer, value_.additionalText)

    writer.name("detailUrl")
    nullableStringAdapter.toJson(writer, value_.detailUrl)

    writer.name("publicationDate")
    nullableStringAdapter.toJson(writer, value_.publicationDate)

    writer.name("picture")
    nullablePictureAdapter.toJson(writer, value_.picture)

    writer.name("picturePortrait")
    nullablePictureAdapter.toJson(writer, value_.picturePortrait)

    writer.name("video")
    nullableBooleanAdapter.toJson(writer, value_.video)

    writer.name("style")
    nullableStyleAdapter.toJson(writer, value_.style)

    writer.name("externalUrl")
    nullableStringAdapter.toJson(writer, value_.externalUrl)

    writer.name("liveVideoData")
    nullableLiveVideoDataAdapter.toJson(writer, value_.liveVideoData)

    writer.name("paidContent")
    nullableBooleanAdapter.toJson(writer, value_.paidContent)

    writer.name("articleType")
    nullableStringAdapter.toJson(writer, value_.articleType)

    writer.name("commentsEnabled")
    nullableBooleanAdapter.toJson(writer, value_.commentsEnabled)

    writer.name("commentCount")
    nullableIntAdapter.toJson(writer, value_.commentCount)

    writer.name("trackingInfo")
    nullableTrackingInfoAdapter.toJson(writer, value_.trackingInfo)

    writer.name("trackingEvents")
    nullableListOfTrackingEventsAdapter.toJson(writer, value_.trackingEvents)

    writer.name("validUntil")
    nullableStringAdapter.toJson(writer, value_.validUntil)

    writer.name("localNewsAnalytics")
    nullableMapOfStringStringAdapter.toJson(writer, value_.localNewsAnalytics)

    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)

    writer.name("location")
    nullableStringAdapter.toJson(writer, value_.location)

    writer.name("timeSincePublication")
    nullableStringAdapter.toJson(writer, value_.timeSincePublication)

    writer.name("originalPubDate")
    nullableStringAdapter.toJson(writer, value_.originalPubDate)

    writer.name("uitAndereMedia")
    nullableUitAndereMediaAdapter.toJson(writer, value_.uitAndereMedia)

    writer.name("author")
    nullableAuthorAdapter.toJson(writer, value_.author)

    writer.endObject()
  }

  /**
   * The capacity of 33 is the exact length: 21 characters of prefix, 11 for "ArticleItem" and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ArticleItem").append(')') } }
