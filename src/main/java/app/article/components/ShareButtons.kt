/*
 * Lays out a full-width row of icon-only share buttons, one per listed ShareType, and reports
 * which one was tapped through a single callback. ShareButton turns a ShareType into the button's
 * variant, icon and spoken label.
 */
package app.article.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.article.Button
import app.article.ButtonLabel

@Composable
fun ShareButtons(
    onClick: (type: ShareType) -> Unit
) {
    Row(
        modifier = Modifier
            .padding(horizontal = 15.dp)
            .padding(vertical = 10.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(space = 10.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The buttons appear in this fixed order, left to right, with 10 dp between them.
        ShareButton(ShareType.FACEBOOK, onClick)
        ShareButton(ShareType.X, onClick)
        ShareButton(ShareType.WHATSAPP, onClick)
    }
}

@Composable
fun ShareButton(
    type: ShareType,
    onClick: (type: ShareType) -> Unit
) {
    // The string is resolved here because stringResource is composable and the semantics lambda
    // below is not. An icon-only button has no visible text, so this string is its accessible
    // name.
    val contentDescription = stringResource(type.contentDescription)
    Button(
        modifier = Modifier.semantics(mergeDescendants = false) { this.contentDescription = contentDescription },
        variant = type.variant,
        label = ButtonLabel.IconLabel.IconOnly,
        icon = type.icon,
        onClick = { onClick(type) }
    )
}
