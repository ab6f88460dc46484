package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.mediaitem

import android.net.Uri

import nl.garnolin.mcdpg.amalia.common.data.deviceid.AmaliaDeviceIdProvider
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.RadioMediaSource

import sdk.version.SdkVersionProvider

internal class RadioMediaSourceMapper(private val deviceIdProvider: AmaliaDeviceIdProvider) {

    /**
     * Adds the parameters the stream API is expecting to the passed [uri].
     *
     * Adds the gdpr flag and user consent string when a consent string is available.
     * Listener ID is the device's ID.
     * The skey param states the device's current timestamp in seconds.
     */
    private fun buildStreamUri(uri: Uri): Uri = uri.buildUpon().apply {
        // The gdpr flag and consent string are added together or not at all. A missing provider or
        // a null result skips both.
        val consent = SdkVersionProvider.fallbackSource?.invoke()
        if (consent != null) {
            appendQueryParameter(Key.KEY_USER_GDPR, "true")
            appendQueryParameter(Key.KEY_USER_CONSENT, consent)
        }
        appendQueryParameter(Key.KEY_PLAYER_ID, Key.VALUE_PLAYER_ID)
        appendQueryParameter(Key.KEY_LISTENER_ID, deviceIdProvider.getDeviceId())
        // Whole seconds, truncated. For example, 1,700,000,000,123 ms gives 1700000000. It is
        // computed on every getUri call, so uris built at different times differ.
        appendQueryParameter(Key.KEY_SKEY, getTimeInSeconds().toString())
    }.build()

    private fun getTimeInSeconds(): Long = System.currentTimeMillis() / MILLIS_IN_SECOND

    /**
     * appendQueryParameter adds rather than replaces, so a stream URL that already has these keys
     * ends up with duplicates.
     */
    fun getUri(mediaSource: RadioMediaSource): Uri = buildStreamUri(Uri.parse(mediaSource.stream))

    object Key {
        const val KEY_USER_GDPR = "aw_0_req.gdpr"
        const val KEY_USER_CONSENT = "aw_0_req.userConsentV2"
        const val KEY_PLAYER_ID = "aw_0_1st.playerid"
        const val VALUE_PLAYER_ID = "amalia_player_android"
        const val KEY_LISTENER_ID = "listenerId"
        const val KEY_SKEY = "aw_0_1st.skey"
    }

    private companion object {
        private const val MILLIS_IN_SECOND = 1000L
    }
}
