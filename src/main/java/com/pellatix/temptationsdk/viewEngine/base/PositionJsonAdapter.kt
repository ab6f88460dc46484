/*
 * Moshi adapter that reads a Position from its JSON text through Position.fromName and writes it
 * back as its name.
 */
package com.pellatix.temptationsdk.viewEngine.base

import com.pellatix.temptationsdk.data.model.Position
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class PositionJsonAdapter {
    @FromJson
    fun fromJson(jsonReader: JsonReader): Position {
        // A string or number token is read as text; any other token type makes nextString throw.
        return Position.fromName(jsonReader.nextString())
    }

    @ToJson
    fun toJson(writer: JsonWriter, value: Position) {
        writer.value(value.name)
    }
}
