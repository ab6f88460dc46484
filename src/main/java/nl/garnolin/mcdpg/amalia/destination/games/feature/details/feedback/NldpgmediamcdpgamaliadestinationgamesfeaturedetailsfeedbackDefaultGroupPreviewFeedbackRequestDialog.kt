package nl.garnolin.mcdpg.amalia.destination.games.feature.details.feedback

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import previews.PreviewItem

/**
 * Default Group preview entries for PreviewFeedbackRequestDialog, one per Boolean preview parameter.
 */
val nldpgmediamcdpgamaliadestinationgamesfeaturedetailsfeedbackDefaultGroupPreviewFeedbackRequestDialog: List<PreviewItem> =
    BooleanPreviewProvider().values.toList().mapIndexed { i, b ->
        PreviewItem(
            "nl.garnolin.mcdpg.amalia.destination.games.feature.details.feedback_null_DefaultGroup_PreviewFeedbackRequestDialog_0_null_$i",
            "Default Group",
            "PreviewFeedbackRequestDialog",
            "",
            { PreviewFeedbackRequestDialog(b) },
            null,
            false
        )
    }
