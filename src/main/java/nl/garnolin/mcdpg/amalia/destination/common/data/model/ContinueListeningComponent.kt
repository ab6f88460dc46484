package nl.garnolin.mcdpg.amalia.destination.common.data.model

import kotlinx.serialization.Serializable


/**
 * The place of the user's episodes in progress on a page; the app fills it from its own history.
 */
@Serializable
public data class ContinueListeningComponent(
    override val componentName: ComponentName = ComponentName.ContinueListening,
    public val title: String = "",
) : Component()
