package nl.garnolin.mcdpg.amalia.destination.common.data.model

import kotlinx.serialization.Serializable


/**
 * The place of the user's bookmarked episodes on a page; the app fills it from its own bookmarks.
 */
@Serializable
public data class BookmarksComponent(
    override val componentName: ComponentName = ComponentName.Bookmarks,
    public val title: String = "",
) : Component()
