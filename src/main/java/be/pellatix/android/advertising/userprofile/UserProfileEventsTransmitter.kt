/*
 * Exposes a Tag Manager custom tag that passes each execute call's parameters unchanged to the
 * same-named transmitter from be.pellatix.advertising.userprofile.
 */
package be.pellatix.android.advertising.userprofile

import androidx.annotation.Keep
import com.google.android.gms.tagmanager.CustomTagProvider

@Keep
class UserProfileEventsTransmitter @JvmOverloads constructor(
    private val userProfileEventsTransmitter: be.pellatix.advertising.userprofile.UserProfileEventsTransmitter =
        be.pellatix.advertising.userprofile.UserProfileEventsTransmitter()
) : CustomTagProvider {

    override fun execute(parameters: Map<String, Any>) =
        userProfileEventsTransmitter.execute(parameters)

}
