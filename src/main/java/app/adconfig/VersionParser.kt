/*
 * Turns text like 1.2-beta into KotlinVersion 1.2.0. Missing parts become zero, and non-numeric
 * parts throw.
 */
package app.adconfig

public object VersionParser {
    public fun String.parseVersion(): KotlinVersion =
        this.substringBefore('-').split(".").map { it.toInt() }.let {
            KotlinVersion(
                it.getOrNull(0) ?: 0,
                it.getOrNull(1) ?: 0,
                it.getOrNull(2) ?: 0,
            )
        }
}
