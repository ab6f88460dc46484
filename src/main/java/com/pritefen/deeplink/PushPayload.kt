package com.pritefen.deeplink

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The data map of an opened push message, handed from the launcher to MainActivity in the
 * PUSH_MAP_EXTRA extra.
 */
@Parcelize
data class PushPayload(val data: Map<String, String>) : Parcelable
