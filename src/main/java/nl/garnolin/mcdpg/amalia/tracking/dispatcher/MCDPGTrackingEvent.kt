package nl.garnolin.mcdpg.amalia.tracking.dispatcher

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * This event (data class) contains the information
 * for a given event that occurs within one of the Amalia
 * components.
 *
 * @property name the name of the given event.
 * @property type the type of the tracking event.
 * @property origin the main source of the tracking event.
 * @property parameters the contextual parameters of this event.
 */
@Parcelize
public data class MCDPGTrackingEvent(
    public val name: String,
    public val type: String,
    public val origin: String,
    public val parameters: Map<String, String>
) : Parcelable
