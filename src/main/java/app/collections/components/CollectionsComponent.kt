/*
 * Takes one article component and draws the matching collections composable, chosen by its runtime
 * type. Every case is wrapped in the same Box with 16dp start and end padding and an optional 32dp
 * bottom padding. The link callback goes to the text, video and video-production renderers, the
 * gallery callback only to pictures, and the embed view pool only to video productions. Insets and
 * any type not listed produce no content, but the padded Box is still emitted.
 */
package app.collections.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.article.components.Snippet
import com.dallania.module.network.model.ArticleComponent
import com.dallania.module.network.model.AuthorInfo
import com.dallania.module.network.model.InsetComponent
import com.dallania.module.network.model.Intro
import com.dallania.module.network.model.Paragraph
import com.dallania.module.network.model.PictureComponent
import com.dallania.module.network.model.Quote
import com.dallania.module.network.model.SubHeader
import com.dallania.module.network.model.TableOfContents
import com.dallania.module.network.model.VideoComponent
import com.dallania.module.network.model.VideoProductionComponent
import consent2.ConsentWall
import unnamed.CollectionsQuote
import nl.garnolin.mcdpg.amalia.common.compose.embedwrapper.viewcache.MCDPGEmbedViewPool
import video.playlist.VideoProductionView

/**
 * When withBottomPadding is false the bottom padding is 0dp. Even an empty branch still adds a Box
 * that takes 32dp of width from its padding, plus 32dp of height when the flag is true.
 */
@Composable
fun CollectionsComponent(
    component: ArticleComponent,
    onLinkClicked: (String) -> Unit,
    navigateToImageGallery: (String) -> Unit,
    entertainmentEmbedViewPool: MCDPGEmbedViewPool,
    withBottomPadding: Boolean = false,
) {
    (if (withBottomPadding) 32.dp else 0.dp).let { bottomPadding ->
        Box(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    bottom = bottomPadding
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // This when is used as a statement, so it does not need to be exhaustive. The final
            // else quietly ignores component types that have no renderer here.
            when (component) {
                is PictureComponent -> {
                    // A picture component with a null picture draws nothing inside the Box.
                    component.picture?.let {
                        CollectionsPicture(
                            imageUrl = it.url,
                            title = it.caption,
                            description = it.credit
                        ) {
                            // A missing URL reaches the gallery callback as an empty string, not
                            // null, so the receiver must treat "" as having no image.
                            navigateToImageGallery(it.url.orEmpty())
                        }
                    }
                }
                is Intro -> {
                    // An Intro with null text is skipped. Paragraph, SubHeader and Quote instead
                    // replace null text with "" and still render.
                    component.text?.let {
                        CollectionsIntro(
                            html = it,
                            onLinkClicked
                        )
                    }
                }
                is InsetComponent -> {}
                is Paragraph -> CollectionsParagraph(
                    html = component.text ?: "",
                    onLinkClicked
                )
                is SubHeader -> CollectionsSubHeader(component.text ?: "", onLinkClicked)
                is Quote -> CollectionsQuote(component.text ?: "", component.attribution)
                is VideoProductionComponent -> VideoProductionView(
                    videoProductionComponent = component,
                    onLinkClicked = onLinkClicked,
                    entertainmentEmbedViewPool = entertainmentEmbedViewPool
                )
                is VideoComponent -> {
                    // The snippet shown is the video's own snippet, or fallbackSnippet when that
                    // is null. It is passed along with the source and the link callback, all
                    // wrapped inside ConsentWall.
                    ConsentWall {
                        Snippet(
                            component.video.snippet ?: component.video.fallbackSnippet,
                            component.video.source,
                            onLinkClicked
                        )
                    }
                }
                is AuthorInfo -> CollectionsAuthorInfo(component)
                is TableOfContents -> CollectionTableOfContents(component)
                else -> {}
            }
        }
    }
}
