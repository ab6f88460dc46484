/*
 * Shows the comments' code of conduct as a panel. Each rule string is one text line in the primary
 * text colour. A close button sits at the right, under the rules, and calls onDismiss. Its content
 * comes from CodeOfConductSingletons.
 */
package app.article.comments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import be.pellatix.android.news.mobile7sur7.R

/** The comments' code of conduct: its rules one under the other and a button that closes it. */
@Composable
fun RuleList(ruleList: List<String>, onDismiss: () -> Unit) {
    // The panel's background is the app's primary background colour resource.
    Surface(color = colorResource(R.color.primaryBackgroundColor)) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // The rules appear in list order, 10 dp apart; an empty list shows only the close
            // button.
            ruleList.forEach { rule ->
                Text(text = rule, style = TextStyle(color = colorResource(R.color.primaryTextColor), fontSize = 14.sp, lineHeight = 20.sp))
            }
            // The button only calls onDismiss. The panel stays on screen until the caller stops
            // showing it.
            TextButton(
                onClick = onDismiss,
                modifier = Modifier.align(Alignment.End),
                content = CodeOfConductSingletons.closeButtonContent,
            )
        }
    }
}
