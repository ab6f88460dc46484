/*
 * Exposes one PreviewItem that wraps PreviewPodcastInfoOverlayContent, with a componentKey that
 * embeds the package, group and component name.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.overlay

import zc.PreviewItem

/**
 * Content holds a lambda, so PreviewPodcastInfoOverlayContent runs only when something invokes it,
 * not when this property is initialised.
 */
public val NldpgmediamcdpgamaliadestinationpodcastuifeaturecommonoverlayDefaultGroupPreviewPodcastInfoOverlayContent: PreviewItem = PreviewItem(
  componentKey = "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.overlay_null_DefaultGroup_PreviewPodcastInfoOverlayContent_0_null",
  group = "Default Group",
  componentName = "PreviewPodcastInfoOverlayContent",
  componentKDoc = "",
  content = {
    PreviewPodcastInfoOverlayContent()
  },
  isDefaultStyle = false
)
