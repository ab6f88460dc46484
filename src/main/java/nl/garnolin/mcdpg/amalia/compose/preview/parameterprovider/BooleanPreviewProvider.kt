/*
 * Feeds previews both Boolean states.
 */
package nl.garnolin.mcdpg.amalia.compose.preview.parameterprovider

import androidx.compose.ui.tooling.preview.datasource.CollectionPreviewParameterProvider

/**
 * List order sets preview order, so false renders first.
 */
internal class BooleanPreviewProvider : CollectionPreviewParameterProvider<Boolean>(listOf(false, true))
