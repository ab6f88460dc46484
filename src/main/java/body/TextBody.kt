/*
 * Holds a string as an in-memory body and encodes it to bytes once, at construction. It uses the
 * charset of the content type, or UTF-8 when none is declared.
 */
package body

import charsets.encode
import http.ContentType
import http.HttpStatusCode
import http.charset

/**
 * A [TextBody] message body that is backed by a [String].
 */
public class TextBody(
    private val text: String,
    private val contentType: ContentType,
    private val status: HttpStatusCode? = null,
) : Body2.BytesBody() {

    /**
     * Example: with UTF-8, "é" encodes to 2 bytes, so getContentLength reports 2, not the
     * 1-character length.
     */
    private val bytes: ByteArray = with(contentType) {
        val charset = getContentType().charset() ?: Charsets.UTF_8
        if (charset == Charsets.UTF_8) {
            text.encodeToByteArray()
        } else {
            charset.newEncoder().encode(text, 0, text.length)
        }
    }

    override public fun getContentLength(): Long = bytes.size.toLong()

    override public fun getContentType(): ContentType = contentType

    override public fun getBytes(): ByteArray = bytes

    /**
     * Shows at most the first 30 characters of the text.
     */
    override public fun toString(): String = "TextContent[$contentType] \"${text.take(30)}\""
}
