/*
 * Renders a Material 3 snackbar for one queued SnackbarData. Colours come from
 * LocalAmaliaSnackbarColors, and the width cap depends on a HardwareInfo looked up through Koin.
 * The message goes in the snackbar body. The action label goes on a themed button, and a click on
 * it reports back through the same SnackbarData that supplied the text.
 */
package nl.garnolin.mcdpg.amalia.compose.snackbar

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.util.device.HardwareInfo

@Composable
internal fun AmaliaSnackbar(snackBarData: SnackbarData) {
    val amaliaSnackbarColors = LocalAmaliaSnackbarColors.current
    // HardwareInfo is fetched from the Koin container each time this composable recomposes; it is
    // not remembered.
    val inject = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<HardwareInfo>()
    // Tablets get a fixed maximum width, phones are not limited
    val maxSnackbarWidth = if (inject.isTabletSize) {
        355.dp
    } else {
        // Dp.Unspecified as the widthIn maximum applies no upper bound, so on phones the width
        // comes from the snackbar host's constraints.
        Dp.Unspecified
    }

    val content = @Composable {
        // Remembered per snackBarData, so the button keeps the same onClick across recompositions
        // of one snackbar. performAction resumes the showSnackbar caller with ActionPerformed.
        val onClickWithResult: () -> Unit = remember(snackBarData) { snackBarData::performAction }

        Button(
            onClick = onClickWithResult,
            modifier = Modifier
                .padding(vertical = 10.dp)
                .padding(start = 10.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = amaliaSnackbarColors.buttonBackground,
                contentColor = amaliaSnackbarColors.buttonText
            ),
            shape = RoundedCornerShape(5.dp),
            contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp)
        ) {
            Text(
                text = snackBarData.visuals.actionLabel.orEmpty().uppercase(),
                color = amaliaSnackbarColors.buttonText,
                style = MaterialTheme.typography.titleSmall
            )
        }
    }

    // The 64.dp minimum height keeps one-line messages as tall as the action button plus its
    // padding. The content lambda is handed over as the action slot.
    Snackbar(
        modifier = Modifier
            .widthIn(max = maxSnackbarWidth)
            .heightIn(min = 64.dp),
        action = content,
        containerColor = amaliaSnackbarColors.background
    ) {
        Text(
            text = snackBarData.visuals.message,
            modifier = Modifier.padding(vertical = 10.dp),
            style = MaterialTheme.typography.titleSmall,
            color = amaliaSnackbarColors.text
        )
    }
}
