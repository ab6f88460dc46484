/*
 * Describes what a legacy game overlay is hosting, either a genre or a single game, as Parcelable
 * values written and read by hand. Each CREATOR must read fields in exactly the order that
 * writeToParcel writes them.
 */
package com.pritefen.destinations.mcdpg.game.legacy

import android.os.Parcel
import android.os.Parcelable

import java.util.LinkedHashMap

sealed interface LegacyGameOverlayHostData : Parcelable {
    data class Genre(
        private val id: String
    ) : LegacyGameOverlayHostData {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(id)
        }

        companion object CREATOR : Parcelable.Creator<Genre> {
            override fun createFromParcel(parcel: Parcel): Genre {
                // A null id in the parcel fails the !! with a NullPointerException.
                return Genre(
                    id = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Genre?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Game(
        private val id: String,
        private val startParams: Map<String, String>
    ) : LegacyGameOverlayHostData {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(id)
            // The entry count goes before the pairs so createFromParcel knows how many to read;
            // {"level": "3"} is written as id, 1, level, 3.
            out.writeInt(startParams.size)
            for ((key, value) in startParams) {
                out.writeString(key)
                out.writeString(value)
            }
        }

        companion object CREATOR : Parcelable.Creator<Game> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): Game {
                val id = parcel.readString()
                val size = parcel.readInt()
                // A LinkedHashMap keeps the pairs in their written order; the cast on return is
                // not checked per entry.
                val startParams = LinkedHashMap<String?, String?>(size)
                repeat(size) {
                    val key = parcel.readString()
                    val value = parcel.readString()

                    startParams[key] = value
                }
                return Game(id!!, startParams as Map<String, String>)
            }

            override fun newArray(size: Int): Array<Game?> {
                return arrayOfNulls(size)
            }
        }
    }
}
