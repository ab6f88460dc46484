package nl.garnolin.mcdpg.amalia.auth.content.model

import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAuthContent

/**
 * A game publication.
 */
public data class MCDPGGamePublicationAuthContent(override val contentId: String) : MCDPGAuthContent
