package nl.garnolin.mcdpg.amalia.auth.content.model

import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAuthContent

/**
 * Audio: a podcast episode, an article read aloud or a radio stream.
 */
public sealed interface MCDPGAudioAuthContent : MCDPGAuthContent {
    public data class Podcast(val mcId: String) : MCDPGAudioAuthContent {
        override val contentId: String
            get() = mcId
    }

    public data class Article(override val contentId: String) : MCDPGAudioAuthContent
    public data class Radio(override val contentId: String) : MCDPGAudioAuthContent
}
