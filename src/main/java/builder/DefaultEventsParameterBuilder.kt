package builder

/**
 * A tag's parameters as text: each value by its string form, and null values dropped.
 */
object DefaultEventsParameterBuilder : Builder<Map<String, Any>, Map<String, String>> {
    override fun build(input: Map<String, Any>): Map<String, String> =
        input.mapNotNull { (key, value) -> (value as Any?)?.let { key to it.toString() } }.toMap()
}
