/*
 * Shows a loading placeholder: a thin progress bar in the brand colour sits above a skeleton image
 * that fills the remaining space.
 */
package app.compose.search

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.getBrandColor
import be.pellatix.android.news.mobile7sur7.R

@Composable
fun LinearProgress() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // No progress value is passed, so the bar animates without end until this composable
        // leaves the screen.
        LinearProgressIndicator(
            modifier = Modifier
                .fillMaxWidth()
                .height(2.dp),
            color = getBrandColor(MaterialTheme.colors),
        )
        // Because the image fills the maximum size, the column grows to take up all the space its
        // parent allows.
        Image(
            painter = painterResource(id = R.drawable.ic_skeleton),
            contentDescription = "skeleton",
            modifier = Modifier
                .fillMaxSize()
        )
    }
}
