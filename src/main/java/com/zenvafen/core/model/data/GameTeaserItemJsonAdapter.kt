/*
 * Converts a GameTeaserItem to and from a JSON object of eight optional fields: five strings, two
 * nested Team objects and one Boolean. fromJson fills a local for each known key and hands the
 * nested home and visitor objects to whatever adapter Moshi resolves for Team. It then builds the
 * item from those locals, with null for any missing key. toJson writes the same eight names in the
 * order of the options list.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GameTeaserItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GameTeaserItem>() {
    /**
     * The when branches in fromJson rely on these positions. tiebreaker is last, at index 7, and
     * is a string, so it uses the string adapter, not the Boolean adapter at index 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "detailUrl", "timestamp",
        "score",
        "home",
        "visitor", "ongoing", "tiebreaker")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java,
            emptySet(), "id")

    /**
     * Shared by home and visitor; each nested object is read and written entirely by this
     * delegate.
     */
    private val nullableTeamAdapter: JsonAdapter<Team?> =
        moshi.adapter(Team::class.java,
            emptySet(), "home")

    /**
     * javaObjectType gives the boxed Boolean, whose adapter accepts JSON null; a primitive boolean
     * adapter would throw on null instead.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "ongoing")

    override fun toString(): String = "GeneratedJsonAdapter(${"GameTeaserItem"})"

    /**
     * Any local still null after the loop means its key was absent or held JSON null; the two
     * cases are not told apart.
     */
    override fun fromJson(reader: JsonReader): GameTeaserItem {
        var id: String? = null
        var detailUrl: String? = null
        var timestamp: String? = null
        var score: String? = null
        var home: Team? = null
        var visitor: Team? = null
        var ongoing: Boolean? = null
        var tiebreaker: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> detailUrl = nullableStringAdapter.fromJson(reader)
                2 -> timestamp = nullableStringAdapter.fromJson(reader)
                3 -> score = nullableStringAdapter.fromJson(reader)
                4 -> home = nullableTeamAdapter.fromJson(reader)
                5 -> visitor = nullableTeamAdapter.fromJson(reader)
                6 -> ongoing = nullableBooleanAdapter.fromJson(reader)
                7 -> tiebreaker = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return GameTeaserItem(
                id = id,
                detailUrl = detailUrl,
                timestamp = timestamp,
                score = score,
                home = home,
                visitor = visitor,
                ongoing = ongoing,
                tiebreaker = tiebreaker
        )
    }

    override fun toJson(writer: JsonWriter, value: GameTeaserItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("detailUrl")
        nullableStringAdapter.toJson(writer, value.detailUrl)
        writer.name("timestamp")
        nullableStringAdapter.toJson(writer, value.timestamp)
        writer.name("score")
        nullableStringAdapter.toJson(writer, value.score)
        writer.name("home")
        nullableTeamAdapter.toJson(writer, value.home)
        writer.name("visitor")
        nullableTeamAdapter.toJson(writer, value.visitor)
        // Written as JSON true or false; when ongoing is null, whether the key appears depends on
        // the writer's serializeNulls setting.
        writer.name("ongoing")
        nullableBooleanAdapter.toJson(writer, value.ongoing)
        writer.name("tiebreaker")
        nullableStringAdapter.toJson(writer, value.tiebreaker)
        writer.endObject()
    }
}
