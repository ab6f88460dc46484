package nl.garnolin.mcdpg.amalia.sdk.di

import i30.b_2
import i30.c_2

/**
 * Contains qualifiers to create instances by tagging them with an unique id.
 */
internal object AmaliaKoinQualifiers {
    val appProcessLifecyleOwner: c_2 = b_2.b("appProcessLifecyleOwner")
    val mainLooper: c_2 = b_2.b("mainLooper")
    val mainDispatcher: c_2 = b_2.b("mainDispatcher")
    val ioDispatcher: c_2 = b_2.b("ioDispatcher")
    val mcLenientJson: c_2 = b_2.b("mcLenientJson")
    /**
     * The qualifier string differs from the property name; resolve through this property rather
     * than by the property's name.
     */
    val jsGamePolymorphicJson: c_2 = b_2.b("jsGameLenientJson")
    val externalTrackingHttpClient: c_2 = b_2.b("externalTrackingHttpClient")
    val mcWorldHttpClient: c_2 = b_2.b("mcWorldHttpClient")
    val mcGamesHttpClient: c_2 = b_2.b("mcGamesHttpClient")
    val mcVideosHttpClient: c_2 = b_2.b("mcVideosHttpClient")
}
