package app.article.components

import androidx.annotation.DrawableRes
import coil.request.ImageRequest
import coil.decode.Decoder

// Coil's ImageRequest.Builder members under the names that the article's Picture calls.

/** ImageRequest.Builder.data. */
internal fun ImageRequest.Builder.e(data: Any?): ImageRequest.Builder = data(data)

/** ImageRequest.Builder.placeholder. */
internal fun ImageRequest.Builder.k(@DrawableRes drawableResId: Int): ImageRequest.Builder = placeholder(drawableResId)

/** ImageRequest.Builder.error. */
internal fun ImageRequest.Builder.i(@DrawableRes drawableResId: Int): ImageRequest.Builder = error(drawableResId)

/** ImageRequest.Builder.fallback. */
internal fun ImageRequest.Builder.h(@DrawableRes drawableResId: Int): ImageRequest.Builder = fallback(drawableResId)

/** ImageRequest.Builder.decoderFactory. */
internal fun ImageRequest.Builder.f(factory: Decoder.Factory): ImageRequest.Builder = decoderFactory(factory)

/** ImageRequest.Builder.build. */
internal fun ImageRequest.Builder.b(): ImageRequest = build()
