/*
 * Keys a file by its path, optionally adding its modification time.
 */
package app.cachekey

import java.io.File
import nc.k_2

class FileCacheKey(private val addLastModifiedToFileCacheKey: Boolean) : CacheKeyFactory<File> {

    override fun cacheKey(data: File, options: k_2): String {
        // With the timestamp, editing the file yields a new key.
        return if (addLastModifiedToFileCacheKey) {
            data.path + ":" + data.lastModified()
        } else {
            data.path
        }
    }
}
