/*
 * Preview provider for evenly stepped integer values.
 */
package nl.garnolin.mcdpg.amalia.compose.preview.parameterprovider

import androidx.compose.ui.tooling.preview.datasource.CollectionPreviewParameterProvider

/**
 * The list is built eagerly: 0, 10, 3 gives 0, 3, 6, 9, and step must be positive.
 */
internal open class IntRangePreviewProvider(start: Int, end: Int, step: Int = 1) :
    CollectionPreviewParameterProvider<Int>((start..end step step).toList())
