package nl.garnolin.mcdpg.amalia.common.compose.sheet

import androidx.compose.runtime.Immutable

/**
 * Properties of the Amalia bottom sheet.
 *
 * @property dismissOnBackPress Whether the popup can be dismissed by pressing the back button
 */
@Immutable
data class AmaliaBottomSheetProperties(
    val dismissOnBackPress: Boolean
)
