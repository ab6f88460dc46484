package banner.common

/** The host app's image loader, handed to the ad SDK at its start (the native ads' images). */
interface ImageLoader
