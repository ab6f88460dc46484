package be.pellatix.advertising.banner.model

import app.adconfig.VersionParser.parseVersion
import kotlinx.serialization.Serializable
import targeting.Operator

/**
 * One targeting condition: the value found under key (app version, SDK version or a client
 * targeting key) compared with value. Ordering operators compare as versions ("8.10" > "8.9").
 */
@Serializable
data class Condition(
    val key: String,
    val operator: String = "",
    val value: String,
) {
    fun matches(actual: String?): Boolean {
        if (actual == null) return false
        return when (Operator.fromType(operator).getOrDefault(Operator.EQUAL)) {
            Operator.NOT_EQUAL -> actual != value
            Operator.GREATER_THAN -> compareVersions(actual)?.let { it > 0 } == true
            Operator.EQUAL_OR_GREATER_THAN -> compareVersions(actual)?.let { it >= 0 } == true
            Operator.LOWER_THAN -> compareVersions(actual)?.let { it < 0 } == true
            Operator.EQUAL_OR_LOWER_THAN -> compareVersions(actual)?.let { it <= 0 } == true
            else -> actual == value
        }
    }

    // A value that is no version matches no ordering operator.
    private fun compareVersions(actual: String): Int? =
        runCatching { actual.parseVersion().compareTo(value.parseVersion()) }.getOrNull()
}
