/*
 * Parses a string to a Uri, returning null when parsing throws any exception.
 */
package nl.garnolin.mcdpg.amalia.util.platform.ext

import android.net.Uri

public fun String.toUriOrNull(): Uri? =
    try {
        Uri.parse(this)
    } catch (ignored: Exception) {
        null
    }
