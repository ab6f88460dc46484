package nl.garnolin.mcdpg.amalia.video.overlay.ui

import android.content.Context
import android.content.Intent
import androidx.annotation.StyleRes
import nl.garnolin.mcdpg.amalia.video.overlay.data.MCDPGAmaliaVideoOverlayAdProperties

/**
 * The host app's entry to the video overlay: an intent that opens the overlay player for one video.
 */
public object MCDPGAmaliaVideoOverlayFactory {

    /**
     * @param bcid the video's id on the video platform
     * @param styleResId the host's theme for the overlay screen
     * @param sub2 the signed-in user's id, null when nobody is signed in
     * @param adProperties the host's ad targeting for the video's ads
     */
    public fun create(
        context: Context,
        bcid: String,
        @StyleRes styleResId: Int,
        sub2: String?,
        adProperties: MCDPGAmaliaVideoOverlayAdProperties,
    ): Intent = AmaliaVideoOverlayActivity.newIntent(
        context = context,
        bcid = bcid,
        styleResId = styleResId,
        sub2 = sub2,
        adProperties = adProperties,
    )
}
