package nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.font

import androidx.compose.ui.text.TextStyle

/**
 * Text styles used across the podcast destination UI. As a data class, a single style can be
 * swapped with copy() while keeping the others.
 */
public data class PodcastDestinationTypography(
    /**
     * Toolbar text style
     */
    public val toolbarText: TextStyle,
    /**
     * Section title text style
     */
    public val sectionTitle: TextStyle,
    /**
     * View all button text style
     */
    public val viewAllButtonText: TextStyle,
    /**
     * Title text style
     */
    public val title: TextStyle,
    /**
     * Small text style
     */
    public val smallBody: TextStyle,
    /**
     * Big body text style
     */
    public val largeBody: TextStyle,

    /**
     * Call to action text style
     */
    public val callToAction: TextStyle,
)
