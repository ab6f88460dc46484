/*
 * Sends a report and its staged media files in one multipart request on the IO dispatcher and
 * wraps the outcome in an UploadResult. Each non-empty file is read fully into memory as a part
 * named files, with a media type looked up from its extension. Text fields become bodies with no
 * content type, and null fields are passed on as null. A success carries how many files were
 * given, how many became parts and whether those counts match. An exception from reading or
 * sending is printed and returned as a Failure instead of thrown.
 */
package app.ixrerix

import android.net.Uri
import android.webkit.MimeTypeMap
import app.di.network.ApiServiceProvider
import app.network.UploadResult
import com.pritefen.bralavio.IxreRixResponse
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class IxreRixRepository {

    // empty files are skipped and yield no part
    private fun createFilePart(file: File): MultipartBody.Part? {
        // An extension with no known MIME type gives null, and the part is then sent without a
        // content type.
        val extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString())
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        if (file.length() == 0L) {
            return null
        }
        val requestBody = file.readBytes().toRequestBody(mimeType?.toMediaType())
        return MultipartBody.Part.createFormData("files", file.name, requestBody)
    }

    suspend fun submitIxreRix(ixreRix: IxreRix, mediaFiles: Array<File>?) =
        withContext(Dispatchers.IO) {
            @Suppress("TooGenericExceptionCaught", "SwallowedException")
            try {
                // Empty files are dropped rather than becoming null entries, so the list may be
                // shorter than mediaFiles.
                val files = mediaFiles?.mapNotNull { createFilePart(it) }
                // Example: three files with one empty give mediaLength 3, filesLength 2 and a
                // false match flag. A null array gives 0, 0 and true.
                val mediaLength = mediaFiles?.size ?: 0
                val filesLength = files?.size ?: 0
                IxreRixResponse(
                    mediaLength,
                    filesLength,
                    mediaLength == filesLength
                ).let { ixreRixResponse ->
                    val apiClient = ApiServiceProvider.createApiClient()
                    val description =
                        ixreRix.description?.let { it.toRequestBody(null) }
                    val name =
                        ixreRix.name?.let { it.toRequestBody(null) }
                    val email =
                        ixreRix.email?.let { it.toRequestBody(null) }
                    val phone =
                        ixreRix.phone?.let { it.toRequestBody(null) }
                    val location =
                        ixreRix.location?.let { it.toRequestBody(null) }
                    apiClient.submit(
                        description,
                        name,
                        email,
                        phone,
                        location,
                        files
                    )
                    // Success is returned whenever submit does not throw, and its return value is
                    // not read here.
                    UploadResult.Success(ixreRixResponse)
                }

            } catch (exception: Exception) {
                exception.printStackTrace()
                UploadResult.Failure(exception)
            }
        }
}
