/*
 * Shows a switch with a label beside it, in brand and neutral gray colors. The switch keeps its
 * own on/off state, seeded from checked. On each user toggle it updates that state and then calls
 * onChange, which receives no value.
 */
package app.selritia.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import be.pellatix.android.news.mobile7sur7.R
import nl.garnolin.mcdpg.amalia.assets.R as AmaliaR

@Composable
fun SelriTiaToggle(
    label: String,
    checked: Boolean,
    onChange: () -> Unit
) {
    val brandColor = colorResource(id = R.color.brandColor)
    val grayDark = colorResource(id = AmaliaR.color.neutral_gray_dark)
    val grayLight = colorResource(id = AmaliaR.color.neutral_gray_light)

    // remember keeps the first checked value, so later changes to the checked argument do not
    // reset switchState; the switch shows only its own toggles.
    var switchState by remember { mutableStateOf(checked) }

    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        Switch(
            checked = switchState,
            onCheckedChange = { newValue ->
                switchState = newValue
                onChange()
            },
            colors = SwitchDefaults.colors(
                checkedThumbColor = brandColor,
                checkedTrackColor = grayLight,
                uncheckedThumbColor = grayDark,
                uncheckedTrackColor = grayLight
            )
        )
        Spacer(Modifier.width(10.dp))
        Text(
            text = label,
            style = TextStyle(
                color = colorResource(id = R.color.primaryTextColor)
            )
        )
    }
}
