/*
 * Declares the string qualifiers that name Koin definitions, so several definitions of the same
 * type can exist side by side and be picked by name.
 */
package nl.garnolin.mcdpg.amalia.sdk.di

import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named

/**
 * Contains qualifiers to create instances by tagging them with an unique id.
 */
internal object AmaliaKoinQualifiers {
    val appProcessLifecyleOwner: StringQualifier = named("appProcessLifecyleOwner")
    val mainLooper: StringQualifier = named("mainLooper")
    val mainDispatcher: StringQualifier = named("mainDispatcher")
    val ioDispatcher: StringQualifier = named("ioDispatcher")
    val mcLenientJson: StringQualifier = named("mcLenientJson")
    /**
     * The property name and the qualifier string differ, and lookups match on the string, not on
     * the property name.
     */
    val jsGamePolymorphicJson: StringQualifier = named("jsGameLenientJson")
    val externalTrackingHttpClient: StringQualifier = named("externalTrackingHttpClient")
    val mcWorldHttpClient: StringQualifier = named("mcWorldHttpClient")
    val mcGamesHttpClient: StringQualifier = named("mcGamesHttpClient")
    val mcVideosHttpClient: StringQualifier = named("mcVideosHttpClient")
}
