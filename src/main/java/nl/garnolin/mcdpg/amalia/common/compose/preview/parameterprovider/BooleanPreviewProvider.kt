/*
 * Feeds previews false and then true, so a preview renders once per Boolean value.
 */
package nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider

import androidx.compose.ui.tooling.preview.datasource.CollectionPreviewParameterProvider

class BooleanPreviewProvider :
    CollectionPreviewParameterProvider<Boolean>(
        listOf(false, true)
    )
