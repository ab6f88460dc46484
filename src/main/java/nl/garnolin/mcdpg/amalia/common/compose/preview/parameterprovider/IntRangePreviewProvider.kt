/*
 * Yields from..to by step, with both ends included; from 1 to 7 with step 3 gives 1, 4, 7.
 */
package nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider

import androidx.compose.ui.tooling.preview.datasource.CollectionPreviewParameterProvider

open class IntRangePreviewProvider(from: Int, to: Int, step: Int = 1) :
    CollectionPreviewParameterProvider<Int>((from..to step step).toList())
