package nl.garnolin.mcdpg.amalia.model

/**
 * A model that can hand its fields on as a map, e.g. to the React Native bridge or to tracking.
 */
interface Emittable {
    fun toMap(): Map<String, Any?>
}
