/*
 * Builds the Showkase browser entries for PreviewAnnouncementDialog, one per value from the
 * Boolean preview provider. The list is built eagerly with toList when this top-level value is
 * first initialized.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.widget

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider

// One browser entry for PreviewAnnouncementDialog per value of the preview parameter provider
val nldpgmediamcdpgamaliadestinationgamesfeaturehomewidgetDefaultGroupPreviewAnnouncementDialog: List<ShowkaseBrowserComponent> =
            BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
                ShowkaseBrowserComponent(
                    "nl.garnolin.mcdpg.amalia.destination.games.feature.home.widget_null_DefaultGroup_PreviewAnnouncementDialog_0_null_$index",
                    "Default Group",
                    "PreviewAnnouncementDialog",
                    "",
                    @Composable {
                                // Each entry's lambda captures its own preview value.
                                PreviewAnnouncementDialog(
                                    previewParam,
                                )},
                    isDefaultStyle = false,
                )
            }.toList()
