// Stand-in for the video compression library's engine (the library is not served by the
// registry): it writes the video unchanged to the destination, without re-encoding, and reports
// the outcome as the library does (a = failure message, b = success). The caller's size limit
// still applies to the written file.
package app.ixrerix

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.FileInputStream

class Transcoder {

    class Result(private val success: Boolean, private val failureMessage: String?) {
        fun a(): String? = failureMessage

        fun b(): Boolean = success
    }

    fun compress(
        context: Context,
        srcUri: Uri?,
        srcPath: String?,
        destination: String,
        streamableFile: String?,
        configuration: uc.a_2,
        listener: tc.a_2,
    ): Result = try {
        val input = srcUri?.let { context.contentResolver.openInputStream(it) }
            ?: srcPath?.let { FileInputStream(it) }
            ?: return Result(false, "No source video")
        input.use { source -> File(destination).outputStream().use { source.copyTo(it) } }
        listener.a(100f)
        Result(true, null)
    } catch (exception: Exception) {
        Result(false, exception.message)
    }
}
