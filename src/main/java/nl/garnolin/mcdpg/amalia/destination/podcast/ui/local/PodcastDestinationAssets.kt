package nl.garnolin.mcdpg.amalia.destination.podcast.ui.local

import androidx.annotation.DrawableRes

/**
 * @param premiumIconRes Drawable resource used for the premium marker.
 * @param toolbarIconRes Drawable icon displayed in the toolbar.
 * @param toolbarText Text displayed in the toolbar.
 */

internal data class PodcastDestinationAssets(
    @param:DrawableRes val premiumIconRes: Int?,
    @param:DrawableRes val toolbarIconRes: Int?,
    val toolbarText: String?,
)
