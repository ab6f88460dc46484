package app.cachekey

import android.content.ContentResolver
import android.net.Uri
import nc.k_2
import sc.l_2

class UriCacheKey : CacheKeyFactory<Uri> {

    override fun cacheKey(data: Uri, options: k_2): String {
        // Android resource URIs also key on the current configuration
        return if (ContentResolver.SCHEME_ANDROID_RESOURCE == data.scheme) {
            "${data}-${l_2.k(options.g().resources.configuration)}"
        } else {
            // Other URIs use their full string form and ignore options entirely.
            data.toString()
        }
    }
}
