/*
 * Turns each Boolean that BooleanPreviewProvider yields into a PreviewItem in "Default Group" that
 * renders PreviewGamePublicationListItemLongTextCompl with that value. The JvmName annotation
 * fixes the name of the JVM class that holds this top-level list.
 */
@file:JvmName("NldpgmediamcdpgamaliadestinationgamesfeaturedetailspublicationDefaultGroupPrev")

package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import preview.PreviewItem

/**
 * Because toList runs the sequence eagerly, the list is built once, when this file's class
 * initializes. The trailing index keeps each id distinct; for example, the second value gets the
 * suffix _1. Every item is created with isEnabled set to false.
 */
val nldpgmediamcdpgamaliadestinationgamesfeaturedetailspublicationDefaultGroupPreviewGamePublicationListItemLongTextCompl = BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index: Int, previewParam: Boolean ->
        PreviewItem(
            id = "nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication_null_DefaultGroup_PreviewGamePublicationListItemLongTextCompl_0_null_$index",
            groupId = "Default Group",
            name = "PreviewGamePublicationListItemLongTextCompl",
            description = "",
            function = @Composable { PreviewGamePublicationListItemLongTextCompl(previewParam) },
            isEnabled = false,
        )
    }.toList()
