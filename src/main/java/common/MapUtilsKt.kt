/*
 * Typed getters for loosely typed maps that fall back to the given default when a key is missing
 * or its value cannot be used.
 */
package common

fun Map<String, Any?>.getDouble(key: String, defaultValue: Double?): Double? {
    var newValue = defaultValue
    val value = this[key]
    if (value != null) {
        // Only a Double or a numeric string is accepted; an Int such as 5 or the string "abc"
        // returns the default.
        if (value is Double) {
            newValue = value
        } else if (value is String) {
            value.toDoubleOrNull()?.let {
                newValue = it
            }
        }
    }
    return newValue
}

fun Map<String, Any?>.getString(
    key: String,
    defaultValue: String?,
    replaceEmpty: Boolean = false
): String? {
    // A value that is not a String makes this cast throw.
    val value = this[key] as String?
    return when {
        value == null -> defaultValue
        // With replaceEmpty set, "" also returns the default.
        replaceEmpty && value.isEmpty() -> defaultValue
        else -> value
    }
}

fun Map<String, Any?>.getStringOrDefault(
    key: String,
    `default`: String,
    replaceEmpty: Boolean = false
): String {
    val value = this[key] as String?
    return when {
        value == null -> `default`
        replaceEmpty && value.isEmpty() -> `default`
        else -> value
    }
}
