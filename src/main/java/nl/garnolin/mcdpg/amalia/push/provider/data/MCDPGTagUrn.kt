package nl.garnolin.mcdpg.amalia.push.provider.data

/**
 * The push tag of one piece of content.
 */
data class MCDPGTagUrn(val urn: String)
