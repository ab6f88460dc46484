/*
 * Holds one reusable composable lambda that shows the localized report-news content string as a
 * Text.
 */
package bralavio.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import be.pellatix.android.news.mobile7sur7.R

internal object BralaVioEdittextsSingletons {
    val lambda1: @Composable () -> Unit = {
        Text(text = stringResource(R.string.report_news_content))
    }
}
