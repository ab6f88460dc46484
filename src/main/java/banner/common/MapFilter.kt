/*
 * Returns a new map holding only the entries whose value isn't null.
 */
package banner.common

fun <K, V> Map<K, V?>.filterNonNullValues(): Map<K, V> {
    return buildMap {
        for ((key, value) in this@filterNonNullValues) {
            if (value != null) put(key, value)
        }
    }
}
