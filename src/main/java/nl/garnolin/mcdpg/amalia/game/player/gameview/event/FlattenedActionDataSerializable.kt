package nl.garnolin.mcdpg.amalia.game.player.gameview.event

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

import nl.garnolin.mcdpg.amalia.util.kotlin.json.merge

/**
 * Serializes the action key and the data into one flat structure, so { action: xxx, eventVersion: yyy }
 * instead of nesting the data under its own key.
 * So it requires a bit of manual serialization.
 */
public abstract class FlattenedActionDataSerializable {

    abstract val actionKey: String

    /**
     * These keys sit beside "action" at the top level, so they should not use "action" themselves.
     */
    abstract val jsonData: JsonObject

    /**
     * For example, actionKey "x" and data {eventVersion: 1} give {action: "x", eventVersion: 1}.
     */
    fun toSerializedJson(): JsonObject = buildJsonObject {
        put(KEY_ACTION, actionKey)
        merge(jsonData)
    }

    companion object {
        private const val KEY_ACTION = "action"
    }
}
