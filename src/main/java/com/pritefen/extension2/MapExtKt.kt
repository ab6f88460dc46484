/*
 * Drops entries whose value is null and keeps the remaining entries in the source map's iteration
 * order.
 */
package com.pritefen.extension2

fun <K, V> Map<K, V?>.filterNonNullValues(): Map<K, V> {
    val out = linkedMapOf<K, V>()
    forEach { (key, value) ->
        if (value != null) out[key] = value
    }
    return out
}
