package app.article.components

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.poll.PollView
import app.article.playlist.Playlist
import app.teasers.ad.AdItem
import be.pellatix.android.news.mobile7sur7.R
import com.dallania.module.network.model.AD
import com.dallania.module.network.model.Answer
import com.dallania.module.network.model.ArticleComponent
import com.dallania.module.network.model.Intro as IntroComponent
import com.dallania.module.network.model.Moment
import com.dallania.module.network.model.NotificationSuggestion
import com.dallania.module.network.model.Paragraph
import com.dallania.module.network.model.PictureComponent
import com.dallania.module.network.model.PollComponent
import com.dallania.module.network.model.PodcastComponent
import com.dallania.module.network.model.PodcastPlaylistComponent
import com.dallania.module.network.model.PublishInfo as PublishInfoComponent
import com.dallania.module.network.model.Question as QuestionComponent
import com.dallania.module.network.model.Quote as QuoteComponent
import com.dallania.module.network.model.ShareButtons
import com.dallania.module.network.model.Snippet as SnippetComponent
import com.dallania.module.network.model.SubHeader as SubHeaderComponent
import com.dallania.module.network.model.TitleComponent
import com.dallania.module.network.model.TtsComponent
import com.zenvafen.core.model.data.UitAndereMedia
import nl.garnolin.mcdpg.amalia.common.compose.embedwrapper.viewcache.MCDPGEmbedViewPool
import telvibex.TelviBex

/** The kind of disclaimer under an advertorial (evtavio) or an article taken from other media (UAM). */
typealias DisclaimerType = TitleStyle

/** The name under which a component's views are reported: its type's name in the article's JSON. */
val ArticleComponent.analyticsName: String
    get() = componentType.value

/**
 * One component of an article in the article's look: advertorials (evtavio) and articles taken
 * from other media (UAM) in their own title style. Pictures open the gallery, links go to
 * onLinkClicked, ads load into their slot through the ad layer, podcast embeds and the article's
 * audio play in place; a type without a view draws nothing.
 */
@Composable
fun ComponentView(
    component: ArticleComponent,
    isEvtavio: Boolean,
    uamMedia: UitAndereMedia?,
    source: String?,
    author: String?,
    isPaywalled: Boolean,
    navigateToImageGallery: (String) -> Unit,
    onLinkClicked: (String) -> Unit,
    adContext: Context,
    shareIntent: (ShareType) -> Unit,
    onTtsFeedbackClicked: () -> Unit,
    embedViewPool: MCDPGEmbedViewPool,
) {
    val style = when {
        uamMedia != null -> TitleStyle.UAM
        isEvtavio -> TitleStyle.Evtavio
        else -> TitleStyle.Regular
    }
    when (component) {
        is TitleComponent -> component.text?.let { Title(it, style) }
        is IntroComponent -> component.text?.let {
            Intro(text = it, title = component.title, titleStyle = style, isHtml = component.isHtml == true, onHyperLinkClicked = onLinkClicked)
        }
        is Paragraph -> component.text?.let { Paragraph(it, style, onLinkClicked) }
        is SubHeaderComponent -> component.text?.let { SubHeader(it, style, onLinkClicked) }
        is QuoteComponent -> component.text?.let { Quote(it, component.attribution, style) }
        is QuestionComponent -> component.text?.let { Question(it, style, onLinkClicked) }
        is Answer -> component.text?.let { Paragraph(it, style, onLinkClicked) }
        is PictureComponent -> component.picture?.let { picture ->
            Picture(picture.url, picture.caption, picture.credit) { picture.url?.let(navigateToImageGallery) }
        }
        is SnippetComponent -> Snippet(component.html, null, onLinkClicked)
        is PublishInfoComponent -> PublishInfo(component.author ?: author, component.date, component.label, component.value, source, uamMedia)
        is ShareButtons -> ShareButtons(shareIntent)
        is AD -> AdItem(adContext, component.adMap, component.hashCode())
        is PodcastComponent -> Podcast(component.embedId, embedViewPool)
        is PodcastPlaylistComponent -> Playlist(component.podcastId, component.title, embedViewPool)
        // The article read aloud, with its disclaimer's feedback link; a paywalled article's audio is premium.
        is TtsComponent -> TtsPlayer(component.publicationId.orEmpty(), component.title.orEmpty(), component.imageUrl.orEmpty(), component.shareUrl.orEmpty(), isPaywalled, onTtsFeedbackClicked)
        // A live blog's moment: its time and label over its text.
        is Moment -> Column {
            listOfNotNull(component.timestamp, component.subtitle).joinToString(" · ").takeIf { it.isNotEmpty() }?.let {
                SubHeader(it, style, onLinkClicked)
            }
            component.text?.let { Paragraph(it, style, onLinkClicked) }
        }
        // A poll: its question and options to vote on once, then its results.
        is PollComponent -> component.poll?.let { PollView(it) }
        // The article's push suggestion: the push categories to follow (an article page has no section key).
        is NotificationSuggestion -> TelviBex(component.title, null, null, emptyList(), emptyList())
        else -> Unit
    }
}

/**
 * The background of an inset's items: one box in the inset colour, its top corners rounded on the
 * first item and its bottom corners on the last.
 */
fun Modifier.insetBackground(isFirst: Boolean, isLast: Boolean): Modifier = composed {
    val top = if (isFirst) 8.dp else 0.dp
    val bottom = if (isLast) 8.dp else 0.dp
    background(colorResource(R.color.inset_background_color), RoundedCornerShape(top, top, bottom, bottom))
}
