/*
 * Models one difference entry from a config comparison as a sealed hierarchy that
 * kotlinx.serialization picks by the "kind" field: "N" for an added value, "D" for a removed one,
 * "E" for a changed one and "A" for an array change that wraps a nested entry. Each entry carries
 * a path of JSON primitives, so string keys and numeric positions can share one list. The same
 * types are Parcelable. Only ArrayChange writes data to the parcel: the item first, then an index
 * flag, which its CREATOR reads back in that same order.
 */
package be.pellatix.advertising.banner.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

/**
 * Representation of a diff from a certain config
 */
@Serializable
@JsonClassDiscriminator("kind")
sealed class ConditionalConfig: Parcelable {
    /**
     * Steps from the config root to the changed spot. Every subclass defaults it to an empty list,
     * and since no subclass parcels it, any instance read from a parcel has an empty path.
     */
    abstract val path: List<JsonPrimitive>

    @Serializable
    @SerialName("N")
    // Entry added
    data class New(
        override val path: List<JsonPrimitive> = emptyList(),
        val rhs: JsonElement? = null
    ) : ConditionalConfig() {
        // Zero tells Android the parcel holds no file descriptors.
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Nothing is parceled; a read instance gets the default values
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<New> = object : Parcelable.Creator<New> {
                override fun createFromParcel(parcel: Parcel): New {
                    // Reads nothing, to match the empty writeToParcel, so the parcel position is
                    // left where it was.
                    return New()
                }

                override fun newArray(size: Int): Array<New?> {
                    return arrayOfNulls(size)
                }

            }
        }
    }

    @Serializable
    @SerialName("D")
    // Entry deleted
    data class Deletion(
        override val path: List<JsonPrimitive> = emptyList(),
        val lhs: JsonElement? = null,
    ) : ConditionalConfig() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Nothing is parceled; a read instance gets the default values
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Deletion> = object : Parcelable.Creator<Deletion> {
                override fun createFromParcel(parcel: Parcel): Deletion {
                    return Deletion()
                }

                override fun newArray(size: Int): Array<Deletion?> {
                    return arrayOfNulls(size)
                }

            }
        }
    }

    @Serializable
    @SerialName("E")
    // Entry edited
    data class Edit(
        override val path: List<JsonPrimitive> = emptyList(),
        val lhs: JsonElement? = null,
        val rhs: JsonElement? = null,
    ) : ConditionalConfig() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Nothing is parceled; a read instance gets the default values
        }
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Edit> = object : Parcelable.Creator<Edit> {
                override fun createFromParcel(parcel: Parcel): Edit {
                    return Edit()
                }

                override fun newArray(size: Int): Array<Edit?> {
                    return arrayOfNulls(size)
                }

            }
        }
    }

    /**
     * Unlike path, item and index have no default values, and index is a Float, so a JSON position
     * such as 3 decodes as 3.0.
     */
    @Serializable
    @SerialName("A")
    // Entry in array changed
    data class ArrayChange(
        override val path: List<JsonPrimitive> = emptyList(),
        val item: ConditionalConfig?,
        val index: Float?
    ) : ConditionalConfig() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // writeParcelable records the nested entry's class name before its contents, so
            // readParcelable can find the matching subclass CREATOR through the given class
            // loader. A null item is written as a null marker.
            out.writeParcelable(item, flags)
            // An int flag encodes nullability: 0 means null and 1 means a float follows. For
            // example, index 2.0 writes 1 then 2.0, while a null index writes only 0.
            if (index == null)
                out.writeInt(0)
            else {
                out.writeInt(1)
                out.writeFloat(index)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ArrayChange> = object : Parcelable.Creator<ArrayChange> {
                override fun createFromParcel(parcel: Parcel): ArrayChange {
                    // Reads in write order: the item, then the flag, then the float only when the
                    // flag is nonzero.
                    return ArrayChange(
                        item = parcel.readParcelable(ArrayChange::class.java.classLoader),
                        index = if (parcel.readInt() == 0) null else parcel.readFloat(),
                    )
                }

                override fun newArray(size: Int): Array<ArrayChange?> {
                    return arrayOfNulls(size)
                }

            }
        }
    }
}
