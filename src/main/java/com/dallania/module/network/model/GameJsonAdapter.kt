/*
 * Converts between JSON objects and Game values with Moshi. Reading matches each key against nine
 * known names and decodes the value with a delegate adapter for its type. Each matched key clears
 * one bit of a mask. If all nine keys are present, the plain constructor is used. Otherwise a
 * defaults constructor is found by reflection once and cached in a shared field. Because every
 * Game default is null, both paths give absent fields the value null. Writing emits all nine keys
 * in a fixed order.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class GameJsonAdapter(moshi: Moshi) : JsonAdapter<Game>() {

    /**
     * The position of each name is the index fromJson branches on, and also the mask bit that
     * index clears. For example, id is 6, which clears bit 6 (0x40).
     */
    private val options: JsonReader.Options = JsonReader.Options.of("subtitle",
                                                                    "thumbnail_img",
                                                                    "poster_img",
                                                                    "title",
                                                                    "type",
                                                                    "genre",
                                                                    "id",
                                                                    "description",
                                                                    "social_data")

    /**
     * This one String adapter serves subtitle, title, type and description.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "subtitle")

    private val nullableThumbnailImgAdapter: JsonAdapter<ThumbnailImg?> =
        moshi.adapter(ThumbnailImg::class.java, emptySet(), "thumbnailImg")

    private val nullablePosterImgAdapter: JsonAdapter<PosterImg?> =
        moshi.adapter(PosterImg::class.java, emptySet(), "posterImg")

    private val nullableGenreAdapter: JsonAdapter<Genre?> =
        moshi.adapter(Genre::class.java, emptySet(), "genre")

    /**
     * The boxed Integer type lets a JSON null become a null id instead of being rejected as a
     * primitive.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    private val nullableSocialDataAdapter: JsonAdapter<SocialData?> =
        moshi.adapter(SocialData::class.java, emptySet(), "socialData")

    /**
     * Holds the reflectively found constructor. Volatile, so a lookup stored on one thread is seen
     * by later calls on others.
     */
    @Volatile
    private var constructorRef: Constructor<Game>? = null
    override fun toString(): String = "GeneratedJsonAdapter(${"Game"})"
    override fun fromJson(reader: JsonReader): Game {
        var _reader = reader
        var subtitle: String? = null
        var thumbnailImg: ThumbnailImg? = null
        var posterImg: PosterImg? = null
        var title: String? = null
        var type: String? = null
        var genre: Genre? = null
        var id: Int? = null
        var description: String? = null
        var socialData: SocialData? = null

        reader.beginObject()
        // All bits start set, meaning "use the default". Bits 0 to 8 are cleared as their keys are
        // read.
        var mask: Int = 0xFFFFFFFF.toInt()
        while (_reader.hasNext()) {
            val index = _reader.selectName(options)
            when(index) {
                -1 -> {
                    // The key is not among the nine names, so its name and value are skipped.
                    _reader.skipName()
                    _reader.skipValue()
                }
                0 -> {
                    subtitle = nullableStringAdapter.fromJson(_reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    thumbnailImg = nullableThumbnailImgAdapter.fromJson(_reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    posterImg = nullablePosterImgAdapter.fromJson(_reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    title = nullableStringAdapter.fromJson(_reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    type = nullableStringAdapter.fromJson(_reader)
                    mask = mask and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    genre = nullableGenreAdapter.fromJson(_reader)
                    mask = mask and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    id = nullableIntAdapter.fromJson(_reader)
                    mask = mask and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    description = nullableStringAdapter.fromJson(_reader)
                    mask = mask and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    socialData = nullableSocialDataAdapter.fromJson(_reader)
                    mask = mask and 0xFFFFFEFF.toInt()
                }
            }
        }
        reader.endObject()
        // The value 0xFFFFFE00 means all nine low bits were cleared. With only title and id
        // present, mask is 0xFFFFFFFF & ~0x08 & ~0x40 = 0xFFFFFFB7, so the reflective path runs.
        if (mask == 0xFFFFFE00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Game(
                subtitle,
                thumbnailImg,
                posterImg,
                title,
                type,
                genre,
                id,
                description,
                socialData
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = constructorRef ?: Game::class.java.getDeclaredConstructor(
                String::class.java,
                ThumbnailImg::class.java,
                PosterImg::class.java,
                String::class.java,
                String::class.java,
                Genre::class.java,
                Integer::class.java,
                String::class.java,
                SocialData::class.java,
                Integer.TYPE,
                DefaultConstructorMarker::class.java
            ).also { constructorRef = it }
            // The argument list must match the parameter types looked up above: the nine values,
            // then the mask as a primitive int, then null in the DefaultConstructorMarker slot.
            return localConstructor.newInstance(
                subtitle,
                thumbnailImg,
                posterImg,
                title,
                type,
                genre,
                id,
                description,
                socialData,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Game?) {
        // A null top-level value throws. Nullable values must be handled by the nullSafe wrapper
        // before this adapter is reached.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written with their JSON names, such as thumbnail_img, and not the property
        // names. This keeps the output readable by fromJson.
        writer.beginObject()
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value.subtitle)
        writer.name("thumbnail_img")
        nullableThumbnailImgAdapter.toJson(writer, value.thumbnailImg)
        writer.name("poster_img")
        nullablePosterImgAdapter.toJson(writer, value.posterImg)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("genre")
        nullableGenreAdapter.toJson(writer, value.genre)
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("social_data")
        nullableSocialDataAdapter.toJson(writer, value.socialData)
        writer.endObject()
    }
}
