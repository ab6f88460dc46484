/*
 * Access levels of video auth content; the class picked tells the provider which level to check
 * for the content id.
 */
package nl.garnolin.mcdpg.amalia.auth.content.model

import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAuthContent

/**
 * A video, by the access level that it needs.
 */
public sealed interface MCDPGVideoAuthContent : MCDPGAuthContent {
    public data class Free(override val contentId: String) : MCDPGVideoAuthContent
    public data class Authenticated(override val contentId: String) : MCDPGVideoAuthContent
    public data class Subscribed(override val contentId: String) : MCDPGVideoAuthContent
}
