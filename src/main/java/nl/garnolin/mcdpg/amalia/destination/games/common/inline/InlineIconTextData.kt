/*
 * Holds annotated text together with the inline content its placeholder keys refer to.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common.inline

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.ui.text.AnnotatedString

data class InlineIconTextData(
    val text: AnnotatedString,
    val inlineContent: Map<String, InlineTextContent>,
)
