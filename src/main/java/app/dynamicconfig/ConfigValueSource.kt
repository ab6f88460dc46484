/*
 * Declares lookup of a string value by keys, with a fallback default.
 */
package app.dynamicconfig

interface ConfigValueSource {
    fun getStringOrDefault(keys: Array<String>, default: String): String
}
