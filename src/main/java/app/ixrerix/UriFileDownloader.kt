/*
 * Chooses a copier for each URI from its MIME type and passes it the same URI and target file. A
 * type containing "image" goes to ImageFileCopier. Any other type, including a null one, goes to
 * VideoCompressorAdapter.
 */
package app.ixrerix

import android.content.Context
import android.net.Uri
import java.io.File

class UriFileDownloader(private val appContext: Context) : MediaCopier {

    override fun download(uri: Uri,targetFile: File) {
        val contentResolver = appContext.contentResolver
        val mimeType = contentResolver.getType(uri)

        //jumps to an implementation using copy or compression
        val mediaCopier = when {
            mimeType?.contains("image") == true -> {
                ImageFileCopier(appContext)
            }
            else -> {
                VideoCompressorAdapter(appContext)
            }
        }
        mediaCopier.download(uri,targetFile)
    }
}
