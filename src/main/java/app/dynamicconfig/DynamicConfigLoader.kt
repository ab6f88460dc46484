/*
 * Asynchronous source of the raw config string, null when none is available.
 */
package app.dynamicconfig

interface DynamicConfigLoader {
    suspend fun getConfig(): String?
}
