/*
 * Keeps two reusable composable lambdas for a toolbar. The first shows the report-news title in
 * bold white text, centred on a single line. The second shows a filled back-arrow icon.
 */
package bralavio.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import be.pellatix.android.news.mobile7sur7.R
import androidx.compose.ui.graphics.Color

internal object BralaVioToolbarSingletons {
    /**
     * The Text fills the width but keeps 70 dp free on the end side, so the centred title sits
     * toward the start. A long title is cut to one line with an ellipsis instead of wrapping, and
     * it uses the bundled bold font resource.
     */
    val lambda1: @Composable () -> Unit = {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = 70.dp),
            text = stringResource(id = R.string.report_news_title),
            style = TextStyle(
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(
                    Font(R.font.flama_pro_semicond_bold)
                )
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            color = Color.White,
            textAlign = TextAlign.Center
        )
    }

    /**
     * The content description is a literal string, not a value from stringResource, so it is the
     * same in every locale.
     */
    val lambda2: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = "report_news_back_button"
        )
    }
}
