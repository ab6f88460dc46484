/*
 * Describes one video item handed to the player: identity and display fields from AmaliaPlayable,
 * plus the content to play, playback options, tracking, auth, production info and skin. Parcelling
 * is written by hand. writeToParcel writes the fields in a fixed sequence and
 * CREATOR.createFromParcel reads them back in the same sequence, so the two must always change
 * together.
 */
package nl.garnolin.mcdpg.amalia.player.modern.video.model

import android.os.Parcel
import android.os.Parcelable
import nl.garnolin.mcdpg.amalia.model.AuthLevel
import nl.garnolin.mcdpg.amalia.model.PlaybackOptions
import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaPlayable

public data class AmaliaVideoPlayable(
    override val mediaId: String,
    override val title: String? = null,
    override val subtitle: String? = null,
    override val imageUrl: String? = null,
    override val isLive: Boolean = false,
    override val isPremium: Boolean = false,
    override val type: PlaybackType.Video = PlaybackType.Video,
    val trackingParameters: AmaliaVideoTrackingParameters? = null,
    val playableContent: PlayableContent,
    val playbackOptions: PlaybackOptions,
    val duration: Long = 0,
    val authLevel: AuthLevel? = null,
    val production: ProductionInfo? = null,
    val skinType: AmaliaVideoSkinType = AmaliaVideoSkinType.DEFAULT,
) : AmaliaPlayable {

    /**
     * This is a sealed choice between a video URL with an optional ad tag and an ad-only tag. Each
     * variant parcels its own strings in constructor order.
     */
    public sealed interface PlayableContent : Parcelable {
        public data class Video(val videoUrl: String, val adTagUrl: String? = null) : PlayableContent {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(videoUrl)
                parcel.writeString(adTagUrl)
            }

            public companion object CREATOR : Parcelable.Creator<Video> {
                override fun createFromParcel(parcel: Parcel): Video {
                    // Reads in write order: first the non-null videoUrl, then the nullable
                    // adTagUrl.
                    return Video(parcel.readString()!!, parcel.readString())
                }

                override fun newArray(size: Int): Array<Video?> = arrayOfNulls(size)
            }
        }

        public data class Ad(val adTagUrl: String) : PlayableContent {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(adTagUrl)
            }

            public companion object CREATOR : Parcelable.Creator<Ad> {
                override fun createFromParcel(parcel: Parcel): Ad {
                    return Ad(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<Ad?> = arrayOfNulls(size)
            }
        }
    }

    public override fun describeContents(): Int = 0

    public override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mediaId)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(imageUrl)
        // Booleans are stored as ints, 1 for true and 0 for false, and the reader treats any
        // non-zero value as true.
        parcel.writeInt(if (isLive) 1 else 0)
        parcel.writeInt(if (isPremium) 1 else 0)
        parcel.writeParcelable(type, flags)
        // trackingParameters is written inline after a presence flag instead of through
        // writeParcelable. For that reason the reader checks the flag before calling the tracking
        // CREATOR directly.
        if (trackingParameters == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            trackingParameters.writeToParcel(parcel, flags)
        }
        parcel.writeParcelable(playableContent, flags)
        // playbackOptions and production are written as Serializable, while type, playableContent
        // and authLevel go through writeParcelable.
        parcel.writeSerializable(playbackOptions)
        parcel.writeLong(duration)
        parcel.writeParcelable(authLevel, flags)
        parcel.writeSerializable(production)
        // The skin is stored by its enum name and restored with valueOf, which throws on a name
        // the reader's enum lacks.
        parcel.writeString(skinType.name)
    }

    public companion object CREATOR : Parcelable.Creator<AmaliaVideoPlayable> {
        override fun createFromParcel(parcel: Parcel): AmaliaVideoPlayable {
            // Arguments are positional and must match the write order exactly. type and
            // playableContent are asserted non-null and the Serializable reads are cast, so a
            // mismatch fails with an exception.
            return AmaliaVideoPlayable(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readParcelable(AmaliaVideoPlayable::class.java.classLoader)!!,
                if (parcel.readInt() != 0) AmaliaVideoTrackingParameters.CREATOR.createFromParcel(parcel) else null,
                parcel.readParcelable(AmaliaVideoPlayable::class.java.classLoader)!!,
                parcel.readSerializable() as PlaybackOptions,
                parcel.readLong(),
                parcel.readParcelable(AmaliaVideoPlayable::class.java.classLoader),
                parcel.readSerializable() as ProductionInfo?,
                AmaliaVideoSkinType.valueOf(parcel.readString()!!),
            )
        }

        /**
         * Required by Parcelable.Creator for typed arrays, and every entry starts as null.
         */
        override fun newArray(size: Int): Array<AmaliaVideoPlayable?> {
            return arrayOfNulls(size)
        }
    }
}
