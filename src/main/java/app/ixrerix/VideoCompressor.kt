/*
 * Transcodes a video from a content Uri into a target file, then rejects the output if it is
 * larger than a size limit read from dynamic config. Both kinds of failure surface as an
 * IllegalAccessException.
 */
package app.ixrerix

import android.content.Context
import android.net.Uri
import com.pritefen.dynamicconfig.DynamicConfigUtils
import java.io.File
import java.io.IOException

class VideoCompressor {
    @Throws(IOException::class, IllegalAccessException::class)
    fun compress(context: Context, uri: Uri, targetFile: File) {
        val transcoder = Transcoder()

        val result = transcoder.compress(
            context,
            uri,
            null,
            targetFile.path,
            null,
            uc.a_2(tc.b_2.VERY_LOW, 24, false),
            CompressionProgressListener(),
        )

        if (result.b().not()) {
            throw IllegalAccessException(result.a())
        }

        // Size limit in MB from the dynamic config, default when missing or not a number
        val limit = (DynamicConfigUtils.lookup("video_file_limit_size").toString().toDoubleOrNull()?.toInt()
            ?: DEFAULT_FILE_LIMIT_MB) * 1024 * 1024

        // Example: a config value of 12.7 is truncated to 12, giving 12582912 bytes. A missing or
        // non-numeric value falls back to 50, which gives 52428800 bytes.
        if (targetFile.length() > limit) {
            throw IllegalAccessException("Compressed File size limit exceeded")
        }
    }

    /**
     * Ignores every callback and exists only to fill the listener parameter.
     */
    private class CompressionProgressListener : tc.a_2 {
        override fun a(percent: Float) = Unit
        override fun b() = Unit
    }

    companion object {
        private const val DEFAULT_FILE_LIMIT_MB = 50
    }
}
