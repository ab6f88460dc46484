package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext

import android.net.Uri

import androidx.media3.common.MediaMetadata

import nl.garnolin.mcdpg.amalia.assets.AmaliaResourceProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.R

/**
 * [MediaMetadata.Builder.Q] with a fallback to a placeholder. If the provided url is null
 * we'll use [R.drawable.mcdpg_ic_icon_placeholder].
 */
internal fun MediaMetadata.Builder.setArtworkUriOrPlaceholder(iconUriString: String?) = apply {
    val resourceProvider = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<AmaliaResourceProvider>()
    // An empty string is not null, so it is parsed as given instead of falling back to the
    // placeholder.
    val uri = iconUriString?.let { Uri.parse(it) } ?: resourceProvider.getDrawableUri(R.drawable.mcdpg_ic_icon_placeholder)
    this.Q(uri)
}
