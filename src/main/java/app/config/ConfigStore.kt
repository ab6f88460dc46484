/*
 * Contract for saving a config string and reading it back.
 */
package app.config

interface ConfigStore {
    fun setConfig(config: String)
    fun getConfig(): String?
}
