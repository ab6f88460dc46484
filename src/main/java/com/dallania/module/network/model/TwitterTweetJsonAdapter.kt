/*
 * Converts TwitterTweet objects to and from JSON objects with seven keys, one per constructor
 * parameter. fromJson accepts the keys in any order through three shared value adapters, skips
 * unknown keys, and records the keys it read in a bit mask. A full mask calls the constructor
 * directly; any other mask goes through a defaults constructor that is found by reflection once
 * and then cached. toJson writes all seven keys in the options order.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class TwitterTweetJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TwitterTweet>() {
  /**
   * Positions 0 to 6 map to the bits 0x1 to 0x40 that fromJson clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uniqueId", "userName",
      "fullName", "tweetId", "tweetTimestamp", "text", "twitterId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uniqueId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "userName")

  /**
   * One instance serves tweetId, tweetTimestamp and twitterId.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "tweetId")

  @Volatile
  private var constructorRef: Constructor<TwitterTweet>? = null

  public override fun fromJson(reader: JsonReader): TwitterTweet {
    var uniqueId: String? = null
    var userName: String? = null
    var fullName: String? = null
    var tweetId: Long? = null
    var tweetTimestamp: Long? = null
    var text: String? = null
    var twitterId: Long? = null
    // All bits start set. A key's bit clears when the key is read, even if its value is JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null for uniqueId throws here. A missing uniqueId instead leaves bit 0
          // set, so the class default IdGenerator.generate() supplies the value.
          uniqueId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uniqueId",
              "uniqueId", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          userName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          fullName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          tweetId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          tweetTimestamp = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          text = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          twitterId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -128 is -1 with the low seven bits cleared, meaning every key was read. Only then is the
    // uniqueId cast known to hold.
    if (mask0 == -128) {
      // Every parameter with a default was present, so the constructor is called directly
      return TwitterTweet(
          uniqueId = uniqueId as String,
          userName = userName,
          fullName = fullName,
          tweetId = tweetId,
          tweetTimestamp = tweetTimestamp,
          text = text,
          twitterId = twitterId
      )
    }
    // Missing values are filled in by the synthetic defaults constructor
    val localConstructor: Constructor<TwitterTweet> = this.constructorRef
        ?: TwitterTweet::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, Long::class.javaObjectType, Long::class.javaObjectType, String::class.java,
        Long::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Trace: JSON with only tweetId and text gives mask0 = -1 & ~0x8 & ~0x20 = -41. So uniqueId is
    // generated and the other four parameters get their null defaults.
    return localConstructor.newInstance(uniqueId, userName, fullName, tweetId, tweetTimestamp, text,
        twitterId, mask0, null)
  }

  /**
   * Each null property goes to writer.nullValue, so its key appears only when the writer
   * serializes nulls.
   */
  public override fun toJson(writer: JsonWriter, tweet: TwitterTweet?) {
    if (tweet == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uniqueId")
    stringAdapter.toJson(writer, tweet.uniqueId)
    writer.name("userName")
    nullableStringAdapter.toJson(writer, tweet.userName)
    writer.name("fullName")
    nullableStringAdapter.toJson(writer, tweet.fullName)
    writer.name("tweetId")
    nullableLongAdapter.toJson(writer, tweet.tweetId)
    writer.name("tweetTimestamp")
    nullableLongAdapter.toJson(writer, tweet.tweetTimestamp)
    writer.name("text")
    nullableStringAdapter.toJson(writer, tweet.text)
    writer.name("twitterId")
    nullableLongAdapter.toJson(writer, tweet.twitterId)
    writer.endObject()
  }

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("TwitterTweet").append(')') }
}
