package tracking

/**
 * State holding whether the app is in the foreground, with an optional index.
 */
class PluginResult(val isForeground: Boolean, val index: Int?) : PluginState
