package nl.garnolin.mcdpg.amalia.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What a share of a piece of media sends: its url and a title.
 */
@Parcelize
data class ShareInfo(
    val url: String,
    val title: String,
) : Parcelable
