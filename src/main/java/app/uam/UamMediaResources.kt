package app.uam

import be.pellatix.android.news.mobile7sur7.R

/**
 * The logo and display name of the other medium that an article was taken from (uit andere media),
 * found by the medium's name among the app's resources: drawable `uam_logo_<name>` and string
 * `uam_name_<name>` (the name lower-cased, with anything but letters and digits as `_`).
 */
object UamMediaResources {

    /** The medium's logo and name resources, each null where the app has none; null without a name. */
    fun resourcesFor(name: String?): Pair<Int?, Int?>? {
        val key = name?.lowercase()?.replace(Regex("[^a-z0-9]"), "_")?.takeIf { it.isNotEmpty() } ?: return null
        val logo = resource(R.drawable::class.java, "uam_logo_$key")
        val displayName = resource(R.string::class.java, "uam_name_$key")
        return if (logo == null && displayName == null) null else logo to displayName
    }

    private fun resource(type: Class<*>, name: String): Int? =
        runCatching { type.getField(name).getInt(null) }.getOrNull()
}
