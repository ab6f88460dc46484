/*
 * Decides whether an update is required by comparing a stored required version with the running
 * one. isUpdateRequired reads the required version from the fallback store and hands it to the
 * part-by-part comparison, turning any exception into false.
 */
package app.dynamicconfig

import app.config.FallbackConfigStore

class ConfigVersionChecker(
    private val configFallbackStorage: FallbackConfigStore = FallbackConfigStore()
) {
    fun isUpdateRequired(currentVersion: String = "8.62.1") : Boolean {
        return try {
            val requiredVersion = configFallbackStorage.getRequiredVersion()

            isRequiredVersionNewer(requiredVersion, currentVersion)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    // Compares the version parts one by one; a missing part counts as 0.
    fun isRequiredVersionNewer(requiredVersion: String, currentVersion: String): Boolean {
        val delimiters = charArrayOf('.')
        val requiredParts = requiredVersion.split(*delimiters)
        val currentParts = currentVersion.split(*delimiters)

        val maxSize = requiredParts.size.coerceAtLeast(currentParts.size)

        for (i in 0 until maxSize) {
            // Example: "8.63" against "8.62.1" returns true at index 1, while "1.2" against
            // "1.2.0" stays equal and ends false; a non-numeric part throws here.
            val requiredDigit = if (i < requiredParts.size) requiredParts[i].toInt() else 0
            val currentDigit = if (i < currentParts.size) currentParts[i].toInt() else 0

            when {
                requiredDigit > currentDigit -> return true
                requiredDigit < currentDigit -> return false
            }
        }

        return false
    }
}
