package nl.garnolin.mcdpg.amalia.assets

import android.content.Context
import android.net.Uri
import androidx.annotation.DrawableRes

/**
 * Exposes various utility functions to return uris to Amalia internal drawable resources.
 */
class AmaliaResourceProvider(private val context: Context) {
    private fun getBaseUriString(): String {
        val packageName: String = context.packageName
        // Fills the placeholder with the app's own package, so uris resolve against its resources.
        return RESOURCE_BASE_URI.replace("{packageName}", packageName)
    }

    /**
     * Returns an Uri that points to the specified drawable.
     *
     * @param res resource id
     */
    fun getDrawableUri(@DrawableRes res: Int): Uri {
        return Uri.parse(getBaseUriString() + context.resources.getResourceEntryName(res))
    }

    companion object {
        private const val RESOURCE_BASE_URI = "android.resource://{packageName}/drawable/"
    }
}
