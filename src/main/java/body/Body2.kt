package body

import http.ContentType
import http.Headers
import io.ktor.utils.io.f_2
import io.ktor.utils.io.i_2

/**
 * Body content of particular format: bytes or channel.
 */
public sealed class Body2 {

    /**
     * Declares no members beyond Body2's own.
     */
    public abstract class EmptyBody : Body2()

    public abstract class WriteBody : Body2() {
        /**
         * A content propagating thru the specified channel.
         */
        public abstract suspend fun writeTo(channel: i_2)
    }

    /**
     * Body represented by [f_2].
     */
    public abstract class ChannelBody : Body2() {
        /**
         * A [f_2] to copy bytes from.
         */
        public abstract fun getChannel(): f_2
    }

    /**
     * Body that contains all data in memory as a single [ByteArray].
     */
    public abstract class BytesBody : Body2() {
        /**
         * A [ByteArray] that contains this content.
         */
        public abstract fun getBytes(): ByteArray
    }

    /**
     * Null means the length is unknown. TextBody returns its encoded byte count.
     */
    abstract fun getContentLength(): Long?

    open fun getContentType(): ContentType? = null
    /**
     * Defaults: no content type and empty headers, unless a subclass overrides them.
     */
    open fun getHeaders(): Headers = Headers.empty()
}
