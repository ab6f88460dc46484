package nl.garnolin.mcdpg.amalia.monitoring.sentry.extension

/**
 * The map with each key behind [prefix] and each value as its string; a null value becomes "null".
 */
fun Map<String, *>.toStringMap(prefix: String = ""): MutableMap<String, String> =
    entries.associateTo(mutableMapOf()) { (key, value) -> "$prefix$key" to value.toString() }
