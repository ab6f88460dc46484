package nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What to do, in order, once the auth gate lets the user through.
 */
@Parcelize
data class AmaliaAuthActionQueue(
    val values: List<AmaliaAuthAction>,
) : Parcelable
