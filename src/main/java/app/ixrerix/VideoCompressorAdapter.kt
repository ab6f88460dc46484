/*
 * Implements VideoCompressorContract by creating a new VideoCompressor on each call and running it
 * with the context held since construction.
 */
package app.ixrerix

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.IOException

class VideoCompressorAdapter(
    private val appContext: Context,
) : VideoCompressorContract {
    @Throws(IOException::class, IllegalAccessException::class)
    override fun compress(uri: Uri, targetFile: File) {
        val videoCompressor = VideoCompressor()
        videoCompressor.compress(appContext, uri, targetFile)
    }
}
