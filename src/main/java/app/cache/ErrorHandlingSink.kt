package app.cache

import java.io.IOException
import okio.Buffer
import okio.ForwardingSink
import okio.Sink

/**
 * A [Sink] that swallows I/O errors of the delegate [Sink] and reports each of them to [onException].
 * After an error has occurred, [write] skips the incoming bytes instead of writing them.
 */
internal class ErrorHandlingSink(
    delegate: Sink,
    private val onException: (IOException) -> Unit,
) : ForwardingSink(delegate) {

    /**
     * Once set, this never resets. Later writes are dropped, but flush and close still call the
     * delegate and report any further errors.
     */
    private var hadError = false

    override fun close() {
        try {
            super.close()
        } catch (e: IOException) {
            hadError = true
            onException(e)
        }
    }

    override fun flush() {
        try {
            super.flush()
        } catch (e: IOException) {
            hadError = true
            onException(e)
        }
    }

    override fun write(source: Buffer, byteCount: Long) {
        if (hadError) {
            // after a previous I/O error the bytes are dropped instead of written
            source.skip(byteCount)
            return
        }
        try {
            super.write(source, byteCount)
        } catch (e: IOException) {
            hadError = true
            onException(e)
        }
    }
}
