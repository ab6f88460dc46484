/*
 * Wraps a session id as a Parcelable, and writeToParcel and createFromParcel must keep writing and
 * reading the same single string in matching order.
 */
package nl.garnolin.mcdpg.amalia.player.modern.video.model

import android.os.Parcel
import android.os.Parcelable

data class AmaliaVideoTrackingParameters(
    val sessionId: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(sessionId)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<AmaliaVideoTrackingParameters> {
        override fun createFromParcel(parcel: Parcel): AmaliaVideoTrackingParameters {
            // The !! throws if the parcel holds a null string where the id was expected.
            return AmaliaVideoTrackingParameters(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AmaliaVideoTrackingParameters?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AmaliaVideoTrackingParameters> = Creator()
    }
}
