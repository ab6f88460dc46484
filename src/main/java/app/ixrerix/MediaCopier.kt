package app.ixrerix

import android.net.Uri
import java.io.File

/**
 * Copies the media item at a content uri into a file of the report folder.
 */
interface MediaCopier {
    fun download(uri: Uri, targetFile: File)
}
