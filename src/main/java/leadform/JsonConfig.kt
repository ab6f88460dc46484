/*
 * Shared lenient Json settings: unknown keys are ignored, defaults are encoded and invalid values
 * are coerced to defaults.
 */
package leadform

import kotlinx.serialization.json.Json

object JsonConfig {
    val json = Json {
        encodeDefaults = true
        ignoreUnknownKeys = true
        useAlternativeNames = false
        isLenient = true
        coerceInputValues = true
    }
}
