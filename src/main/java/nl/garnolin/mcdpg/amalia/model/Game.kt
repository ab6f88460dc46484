/*
 * Serializable game record; toMap copies its four fields into a HashMap keyed by field name.
 */
package nl.garnolin.mcdpg.amalia.model

import kotlinx.serialization.Serializable

@Serializable
data class Game(
    val id: String,
    val title: String,
    val type: String,
    val genre: String
) : Emittable {
    override fun toMap(): HashMap<String, Any> = hashMapOf(
        "id" to id,
        "title" to title,
        "type" to type,
        "genre" to genre,
    )
}
