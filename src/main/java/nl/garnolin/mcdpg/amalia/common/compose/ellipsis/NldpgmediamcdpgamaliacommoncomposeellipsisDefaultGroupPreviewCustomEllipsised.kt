/*
 * Registers PreviewCustomEllipsised as a Showkase browser component under "Default Group",
 * identified by the long key string, with a composable lambda that renders the preview.
 */
package nl.garnolin.mcdpg.amalia.common.compose.ellipsis

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val nldpgmediamcdpgamaliacommoncomposeellipsisDefaultGroupPreviewCustomEllipsised: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        "nl.garnolin.mcdpg.amalia.common.compose.ellipsis_null_DefaultGroup_PreviewCustomEllipsised_0_null",
        "Default Group",
        "PreviewCustomEllipsised",
        "",
        @Composable { PreviewCustomEllipsised() },
        isDefaultStyle = false,
    )
