package app.ixrerix

import android.net.Uri
import java.io.File
import java.io.IOException

/**
 * A media copier for videos: the copy is a compressed version of the picked video.
 */
interface VideoCompressorContract : MediaCopier {
    @Throws(IOException::class, IllegalAccessException::class)
    fun compress(uri: Uri, targetFile: File)

    override fun download(uri: Uri, targetFile: File) = compress(uri, targetFile)
}
