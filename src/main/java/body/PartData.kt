/*
 * Models one part of a multipart form: a text value, a lazily supplied Input, or a channel
 * provider. A part may carry its own headers and a dispose callback. Content disposition and
 * content type are parsed from those headers on first access and then cached. Channel-provider
 * parts are built with neither headers nor a dispose callback.
 */
package body

import http.ContentDisposition
import http.ContentType
import http.Headers
import http.HttpHeaders
import io.ktor.utils.io.f_2
import streams.Input

public sealed class PartData(
    private val dispose: (() -> Unit)?,
    private val headers: Headers?
) {
    /**
     * Parsed once on first read and without locking, so it suits use from one thread; the result
     * is null when headers are null or lack this header.
     */
    private val contentDispositionLazy: Lazy<ContentDisposition?> = lazy(LazyThreadSafetyMode.NONE) {
        headers?.get(HttpHeaders.contentDisposition())?.let { ContentDisposition.parse(it) }
    }
    private val contentTypeLazy = lazy(LazyThreadSafetyMode.NONE) {
        headers?.get(HttpHeaders.contentType())?.let { ContentType.parse(it) }
    }

    public fun getHeaders(): Headers? = headers

    /**
     * A form field with a [value].
     */
    public class FormItem(
        private val value: String,
        dispose: () -> Unit,
        partHeaders: Headers
    ) : PartData(dispose, partHeaders) {
        public fun getValue(): String = value
    }

    /**
     * A file form field whose content comes from the [provider].
     */
    public class FileItem(
        private val provider: () -> Input,
        dispose: () -> Unit,
        partHeaders: Headers
    ) : PartData(dispose, partHeaders) {
        /**
         * Returns the factory itself rather than an Input, so each call of the factory can open
         * fresh content.
         */
        public fun getProvider(): () -> Input = provider
    }

    /**
     * A file form field represented by a provider of [f_2].
     */
    public abstract class ChannelProviderPart protected constructor() : PartData(dispose = null, headers = null) {
        public abstract fun getChannelProvider(): () -> f_2
    }
}
