package nl.garnolin.mcdpg.amalia.auth.core.model

import java.io.Serializable

/**
 * The content that a player asks the host app's MCDPGAuthProvider about. It travels to the auth
 * gate as an intent extra.
 */
public interface MCDPGAuthContent : Serializable {
    public val contentId: String
}
