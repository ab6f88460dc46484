/*
 * Stages picked media as files in a folder under the app cache dir, lists them and deletes them
 * again. copyAndCompressFile builds a file name from the URI's last path segment plus an extension
 * from its MIME type, creates the folder when needed, and hands the URI and empty target file to a
 * MediaCopier on the IO dispatcher. listReportFiles and clear build the same cache-dir path, so
 * the folder name ties all three together. listReportFiles uses the context passed to it, while
 * the other methods use the constructor's context.
 */
package app.ixrerix

import android.content.Context
import android.net.Uri
import android.util.Log
import android.webkit.MimeTypeMap
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IxreRixFileManager(val context: Context) : IxreRixCleaner {

    companion object {
        private const val REPORT_FOLDER_NAME = "news_report_folder"

        const val FILE_LIMIT = 8
    }

    // returns the report folder inside the cache dir, creating it when missing
    private fun ensureFolder(context: Context) = File(context.cacheDir, REPORT_FOLDER_NAME).run {
        // If mkdirs fails, the later createNewFile throws, and copyAndCompressFile logs the error.
        if (!exists()) { mkdirs() }
        this // return folder
    }

    /**
     * Returns null rather than an empty array when the folder does not exist, for example before
     * any copy or after clear.
     */
    fun listReportFiles(context: Context): Array<File>? =
        File(context.cacheDir, REPORT_FOLDER_NAME).listFiles()

    suspend fun copyAndCompressFile(
        uri: Uri,
        mediaCopier: MediaCopier
    ) = withContext(Dispatchers.IO) {
        try {

            val contentResolver = context.contentResolver
            val type = contentResolver.getType(uri)
            val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type)
            // File(it).name keeps only the text after the last slash, so the segment
            // "primary:DCIM/a.jpg" gives "a.jpg". A URI with no path segment gets the name
            // defaultName.
            val defaultName = uri.lastPathSegment?.let { File(it).name } ?: "defaultName"
            // A type with no known extension puts "null" into the template, giving "a.jpg.null".
            // An extension already in the name stays, giving "a.jpg.jpg".
            val fileName = "${defaultName}.${extension}"
            val folder = ensureFolder(context)
            // Deleting first replaces a file left by an earlier copy with the same name with an
            // empty one before download writes into it.
            val targetFile = File(folder, fileName).apply { delete(); createNewFile() }
            mediaCopier.download(uri, targetFile)
        } catch (@Suppress("TooGenericExceptionCaught") exception: Exception) {
            Log.e("IxreRixFileManager","error",exception)
            exception.printStackTrace()
        }
    }

    override fun clear() {
        // Removes the folder and everything in it, so listReportFiles returns null until the next
        // copy recreates the folder.
        File(context.cacheDir, REPORT_FOLDER_NAME).deleteRecursively()
    }

}
