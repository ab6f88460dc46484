package app.ixrerix

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.IOException

/**
 * Copies a picked image as it is into the report folder's file.
 */
class ImageFileCopier(private val appContext: Context) : MediaCopier {

    @Throws(IOException::class)
    override fun download(uri: Uri, targetFile: File) {
        val input = appContext.contentResolver.openInputStream(uri) ?: throw IOException("Cannot open $uri")
        input.use { source -> targetFile.outputStream().use { source.copyTo(it) } }
    }
}
