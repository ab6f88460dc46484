/*
 * Gives an Activity a MyChannelsPodcastMediaSource that is read once, on first property access,
 * from its launch Intent extras under the given key.
 */
package nl.garnolin.mcdpg.amalia.audio.ui.auth

import android.app.Activity
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.util.delegate.LazyProvider
import kotlin.reflect.KProperty

/**
 * Provide a lazy means of acquiring the PodcastMediaSource argument from an Activity.
 */
internal fun Activity.podcastMediaSourceArgProvider(key: String) =
    PodcastMediaSourceArgProvider(key, this)

internal class PodcastMediaSourceArgProvider(private val key: String, private val activity: Activity) :
    LazyProvider<MyChannelsPodcastMediaSource> {

    override operator fun provideDelegate(
        thisRef: Any?,
        prop: KProperty<*>
    ): Lazy<MyChannelsPodcastMediaSource> {
        return lazy {
            // A null intent or null extras both give "No arguments passed"; a value of another
            // type fails the safe cast and is reported the same way as an absent key.
            val extras = activity.intent?.extras
                ?: throw IllegalArgumentException("No arguments passed")
            (extras.get(key) as? MyChannelsPodcastMediaSource)
                ?: throw IllegalArgumentException("$key argument is required.")
        }
    }
}
