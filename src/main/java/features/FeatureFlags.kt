package features

import android.content.Context
import contextsetup.BaseContextInstaller
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

/**
 * The remote feature flags, kept as "enabled"/"disabled" values in the preferences that the
 * config fetch writes. load() reads them into memory; a flag that was never fetched takes the
 * default that its caller passes.
 */
object FeatureFlags {

    const val PREFERENCES = "FEATURE_FLAGS"
    private const val ENABLED = "enabled"

    @Volatile
    private var values: Map<String, String> = emptyMap()
    private val loaded = MutableStateFlow<Boolean?>(null)

    fun load(context: Context = BaseContextInstaller.requireContext()) {
        values = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).all
            .mapNotNull { (key, value) -> (value as? String)?.let { key to it } }
            .toMap()
        loaded.value = true
    }

    /** Keeps the values of the fetched config: answered from now on, and loaded at the next start. */
    fun keep(config: Map<String, Any>, context: Context = BaseContextInstaller.requireContext()) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
            .apply { config.forEach { (key, value) -> if (value is String) putString(key, value) } }.apply()
        load(context)
    }

    fun getFlag(key: String, default: String): Boolean = (values[key] ?: default) == ENABLED

    fun isEnabled(key: String, default: String): Boolean = getFlag(key, default)

    fun hasValue(key: String, default: String): Boolean = getFlag(key, default)

    /** A flag's raw value, for flags that carry text rather than "enabled"/"disabled". */
    fun getString(key: String, default: String): String = values[key] ?: default

    /** Emits once the flags are loaded. */
    fun configFlow(): Flow<Boolean> = loaded.filterNotNull()
}
