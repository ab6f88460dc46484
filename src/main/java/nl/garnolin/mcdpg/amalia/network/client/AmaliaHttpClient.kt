/*
 * Sends HTTP calls through one Ktor client and turns each outcome into an AmaliaResult. Each verb
 * method builds the URL by joining baseUrl and endpoint as plain strings, sets the HTTP method and
 * any JSON headers, then runs the caller's block last, so the block's settings are applied after
 * those defaults. The response body is read as the reified type T. Any non-cancellation exception
 * is mapped by the same when-expression in every method, and the stack trace is printed only when
 * installSettings.debug is on.
 */
package nl.garnolin.mcdpg.amalia.network.client

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.accept
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.content.PartData
import io.ktor.http.contentType
import io.ktor.serialization.ContentConvertException
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Wraps one Ktor client so that every call returns an AmaliaResult instead of throwing; only a
 * cancellation is thrown on. The properties are public because the public inline methods below
 * are expanded at the call site and may only reference public members.
 */
public class AmaliaHttpClient(
    public val ktorClient: HttpClient,
    public val baseUrl: String,
    public val installSettings: AmaliaSdkSettings,
) {
    /**
     * Sends a GET that accepts JSON. It sets no Content-Type because it sends no body.
     */
    public suspend inline fun <reified T> get(
        endpoint: String,
        block: AmaliaHttpClientBuilder.() -> Unit = {},
    ): AmaliaResult<T> =
        try {
            // The URL is joined with no separator logic, so baseUrl "/v1" plus endpoint "items"
            // gives "/v1items", while "/v1/" plus "items" gives "/v1/items".
            val response =
                ktorClient.request(baseUrl + endpoint) {
                    method = HttpMethod.Get
                    accept(ContentType.Application.Json)
                    // The block wraps this same builder in AmaliaHttpClientBuilder and runs after
                    // the method and Accept header, so anything it sets is applied on top of them.
                    AmaliaHttpClientBuilder(this).block()
                }
            // Reading the body deserializes it into T. A payload that does not fit T fails here
            // and lands in the catch below instead of escaping as an exception.
            AmaliaResult.Success(response.body<T>())
        } catch (e: CancellationException) {
            // CancellationException is a subclass of Exception, so without this rethrow the
            // general catch would swallow coroutine cancellation and return a Failure instead.
            throw e
        } catch (e: Exception) {
            // Printing is the only side effect of a failure. With debug off, the error reaches the
            // caller only through the returned Failure.
            if (installSettings.debug) {
                e.printStackTrace()
            }
            // Transport failures become NetworkError, and body conversion failures become
            // SerializationError. Any other exception is passed through unchanged as the failure
            // cause.
            val exception =
                when (e) {
                    is IOException -> AmaliaNetworkException.NetworkError
                    is ContentConvertException -> AmaliaNetworkException.SerializationError
                    else -> e
                }
            // The caller must inspect the returned result, because no exception other than
            // cancellation reaches it.
            AmaliaResult.Failure(exception)
        }

    /**
     * Declares a JSON Content-Type but attaches no body itself, so any body has to be set by the
     * block.
     */
    public suspend inline fun <reified T> post(
        endpoint: String,
        block: AmaliaHttpClientBuilder.() -> Unit = {},
    ): AmaliaResult<T> =
        try {
            // Built the same way as in get, with baseUrl and endpoint concatenated and the method
            // fixed before the block runs.
            val response =
                ktorClient.request(baseUrl + endpoint) {
                    method = HttpMethod.Post
                    contentType(ContentType.Application.Json)
                    AmaliaHttpClientBuilder(this).block()
                }
            AmaliaResult.Success(response.body<T>())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (installSettings.debug) {
                e.printStackTrace()
            }
            val exception =
                when (e) {
                    is IOException -> AmaliaNetworkException.NetworkError
                    is ContentConvertException -> AmaliaNetworkException.SerializationError
                    else -> e
                }
            AmaliaResult.Failure(exception)
        }

    /**
     * R is reified so that setBody keeps the payload's full type information for the JSON
     * serializer. T and R are independent, so the request and response types may differ.
     */
    public suspend inline fun <reified T, reified R> post(
        endpoint: String,
        payload: R,
        block: AmaliaHttpClientBuilder.() -> Unit = {},
    ): AmaliaResult<T> =
        try {
            val response =
                ktorClient.request(baseUrl + endpoint) {
                    method = HttpMethod.Post
                    contentType(ContentType.Application.Json)
                    // The payload is set before the block runs, so a block that sets its own body
                    // is applied after it.
                    setBody(payload)
                    AmaliaHttpClientBuilder(this).block()
                }
            // A successful send can still yield a Failure if the response does not deserialize
            // into T.
            AmaliaResult.Success(response.body<T>())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (installSettings.debug) {
                e.printStackTrace()
            }
            val exception =
                when (e) {
                    is IOException -> AmaliaNetworkException.NetworkError
                    is ContentConvertException -> AmaliaNetworkException.SerializationError
                    else -> e
                }
            AmaliaResult.Failure(exception)
        }

    /**
     * Works like the payload form of post, but sends PUT with a JSON Content-Type and the
     * serialized payload.
     */
    public suspend inline fun <reified T, reified R> put(
        endpoint: String,
        payload: R,
        block: AmaliaHttpClientBuilder.() -> Unit = {},
    ): AmaliaResult<T> =
        try {
            val response =
                ktorClient.request(baseUrl + endpoint) {
                    // Only the method differs from the payload post. Header, body and block order
                    // are the same.
                    method = HttpMethod.Put
                    contentType(ContentType.Application.Json)
                    setBody(payload)
                    AmaliaHttpClientBuilder(this).block()
                }
            AmaliaResult.Success(response.body<T>())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (installSettings.debug) {
                e.printStackTrace()
            }
            val exception =
                when (e) {
                    is IOException -> AmaliaNetworkException.NetworkError
                    is ContentConvertException -> AmaliaNetworkException.SerializationError
                    else -> e
                }
            AmaliaResult.Failure(exception)
        }

    /**
     * Sets neither Accept nor Content-Type, so any headers come only from the block or the
     * client's defaults.
     */
    public suspend inline fun <reified T> delete(
        endpoint: String,
        block: AmaliaHttpClientBuilder.() -> Unit = {},
    ): AmaliaResult<T> =
        try {
            val response =
                ktorClient.request(baseUrl + endpoint) {
                    method = HttpMethod.Delete
                    AmaliaHttpClientBuilder(this).block()
                }
            // Whatever body the DELETE response carries is still deserialized into T.
            AmaliaResult.Success(response.body<T>())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (installSettings.debug) {
                e.printStackTrace()
            }
            val exception =
                when (e) {
                    is IOException -> AmaliaNetworkException.NetworkError
                    is ContentConvertException -> AmaliaNetworkException.SerializationError
                    else -> e
                }
            AmaliaResult.Failure(exception)
        }

    /**
     * Sends HEAD with no headers of its own and still reads the response body as T.
     */
    public suspend inline fun <reified T> head(
        endpoint: String,
        block: AmaliaHttpClientBuilder.() -> Unit = {},
    ): AmaliaResult<T> =
        try {
            val response =
                ktorClient.request(baseUrl + endpoint) {
                    method = HttpMethod.Head
                    AmaliaHttpClientBuilder(this).block()
                }
            // Conversion errors at this step are mapped to SerializationError like in every other
            // method.
            AmaliaResult.Success(response.body<T>())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (installSettings.debug) {
                e.printStackTrace()
            }
            val exception =
                when (e) {
                    is IOException -> AmaliaNetworkException.NetworkError
                    is ContentConvertException -> AmaliaNetworkException.SerializationError
                    else -> e
                }
            AmaliaResult.Failure(exception)
        }

    /**
     * Sends OPTIONS with no default headers, leaving all request setup to the block.
     */
    public suspend inline fun <reified T> options(
        endpoint: String,
        block: AmaliaHttpClientBuilder.() -> Unit = {},
    ): AmaliaResult<T> =
        try {
            val response =
                ktorClient.request(baseUrl + endpoint) {
                    method = HttpMethod.Options
                    AmaliaHttpClientBuilder(this).block()
                }
            AmaliaResult.Success(response.body<T>())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (installSettings.debug) {
                e.printStackTrace()
            }
            val exception =
                when (e) {
                    is IOException -> AmaliaNetworkException.NetworkError
                    is ContentConvertException -> AmaliaNetworkException.SerializationError
                    else -> e
                }
            AmaliaResult.Failure(exception)
        }

    /**
     * Unlike put, this takes no payload and sets no Content-Type, so both must come from the block
     * when a body is needed.
     */
    public suspend inline fun <reified T> patch(
        endpoint: String,
        block: AmaliaHttpClientBuilder.() -> Unit = {},
    ): AmaliaResult<T> =
        try {
            val response =
                ktorClient.request(baseUrl + endpoint) {
                    method = HttpMethod.Patch
                    AmaliaHttpClientBuilder(this).block()
                }
            // Same result path as the other verbs: Success with the deserialized T, or a mapped
            // Failure.
            AmaliaResult.Success(response.body<T>())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (installSettings.debug) {
                e.printStackTrace()
            }
            val exception =
                when (e) {
                    is IOException -> AmaliaNetworkException.NetworkError
                    is ContentConvertException -> AmaliaNetworkException.SerializationError
                    else -> e
                }
            AmaliaResult.Failure(exception)
        }

    /**
     * Sends a multipart POST request
     *
     * @param endpoint Relative path of the endpoint added to base url of client
     * @param parts List of PartData to include in the body
     * @param block Custom block used to customise request builder
     * @return Result of generic type T
     */
    public suspend inline fun <reified T> postMultipart(
        endpoint: String,
        parts: List<PartData>,
        block: AmaliaHttpClientBuilder.() -> Unit = {},
    ): AmaliaResult<T> =
        try {
            // No JSON Content-Type is set here, because MultiPartFormDataContent carries its own
            // multipart content type.
            val response =
                ktorClient.request(baseUrl + endpoint) {
                    method = HttpMethod.Post
                    // The parts list is sent in the given order. An empty list still produces a
                    // multipart body with no parts.
                    setBody(MultiPartFormDataContent(parts))
                    AmaliaHttpClientBuilder(this).block()
                }
            // The response is decoded as T just as for the JSON methods, so the server's reply
            // type is independent of the multipart request.
            AmaliaResult.Success(response.body<T>())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (installSettings.debug) {
                e.printStackTrace()
            }
            val exception =
                when (e) {
                    is IOException -> AmaliaNetworkException.NetworkError
                    is ContentConvertException -> AmaliaNetworkException.SerializationError
                    else -> e
                }
            AmaliaResult.Failure(exception)
        }

    /**
     * Send any request to an endpoint
     *
     * @param endpoint Relative path of the endpoint added to base url of client
     * @param block Custom block used to customise request builder
     * @return Result of generic type T
     */
    public suspend inline fun <reified T> request(
        endpoint: String,
        block: HttpRequestBuilder.() -> Unit = {},
    ): AmaliaResult<T> =
        try {
            // This form exposes the raw HttpRequestBuilder instead of AmaliaHttpClientBuilder and
            // sets no method, so Ktor's default GET applies unless the block changes it.
            val response =
                ktorClient.request {
                    // The URL is set before the block runs, so the block can still replace it or
                    // add parameters.
                    url(baseUrl + endpoint)
                    // Any headers, method or body come only from this block. No JSON defaults are
                    // added in this method.
                    block()
                }
            AmaliaResult.Success(response.body<T>())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (installSettings.debug) {
                e.printStackTrace()
            }
            // Even with a fully custom request, errors are mapped the same way as in the verb
            // methods.
            val exception =
                when (e) {
                    is IOException -> AmaliaNetworkException.NetworkError
                    is ContentConvertException -> AmaliaNetworkException.SerializationError
                    else -> e
                }
            AmaliaResult.Failure(exception)
        }
}
