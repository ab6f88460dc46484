/*
 * Renders a personalised recommendation block for one section with Jetpack Compose.
 * SectionRecommendation passes through several gates: it renders nothing when the view model is
 * disabled, shows a consent wall while consent is missing, and renders nothing while the state is
 * not personalised. A LaunchedEffect refreshes consent and loads recommendations, and the
 * consent-screen launcher refreshes consent again on RESULT_OK. Once personalised, it shows a
 * header, then either the smart-audience opt-in row or the description, then either five shimmer
 * rows or the article list. Tap events from the list carry teaser_click tracking rewritten with
 * the 1-based position.
 */
package recommendation2

import android.app.Activity
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import be.pellatix.android.news.mobile7sur7.R
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import com.pritefen.onboarding.PrivacyConsentTCF2Activity
import com.zenvafen.core.model.data.ArticleItem
import com.zenvafen.core.model.data.TrackingEvents
import app.section.teasers.SectionConfig
import consent.ConsentWall
import header.ArticleDetailHeader
import or.ArticleTapEvent
import notifications.PermissionAlertDialog
import recommendation2.SmartAudienceToggle
import notifications.areNotificationsEnabled
import style.TeaserType
import app.compose.search.CompactTeaser
import theme.bodyTextStyle
import theme.titleFontFamily
import java.util.Locale

// only to render recommendations
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun SectionRecommendation(
    sectionKey: String,
    section: String?,
    description: String?,
    onItemTap: (ArticleTapEvent) -> Unit,
    viewModel: SectionRecommendationViewModel = viewModel()
) {
    // When disabled, the function returns before any effect, state or launcher below is set up, so
    // nothing is loaded or emitted.
    if (!viewModel.isEnabled()) return

    // The effect restarts each time refreshKey() yields a different value, and it calls
    // refreshConsent before loadRecommendations.
    LaunchedEffect(viewModel.refreshKey()) {
        viewModel.refreshConsent()
        viewModel.loadRecommendations(sectionKey)
    }

    // permission and flag to ask permission
    val notificationTag = Build.VERSION.SDK_INT >= 33
    // POST_NOTIFICATIONS is a runtime permission only from API 33, so below that permission is
    // null and PermissionAlertDialog receives null.
    val permission =
        if (notificationTag) rememberPermissionState(
            permission = android.Manifest.permission.POST_NOTIFICATIONS
        ) else null

    val context = LocalContext.current

    // The toggle callback sets this flag when system notifications are off, and only the dialog's
    // dismiss callback clears it.
    var showPermissionDialog by remember { mutableStateOf(false) }
    // This holds the toggle's checked state locally in remember, so it starts at false again
    // whenever this composable re-enters composition.
    var notificationChannelStatus by remember { mutableStateOf(value = false) }


    // The launcher is registered before the consent gate because the wall's button needs it; any
    // result other than RESULT_OK leaves the consent state as it was.
    val launcher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // returned from the consent screen with a result: refresh the consent state
            if (it.resultCode == Activity.RESULT_OK) viewModel.refreshConsent()
        }

    // Each new uiState emission recomposes this function and re-runs the consent and
    // personalisation gates below.
    val state by viewModel.uiState().collectAsState()
    // While consent is missing, only the wall is drawn; its button opens the consent screen with
    // personalisation shown, and the result comes back through the launcher.
    if (!state.hasConsent()) return ConsentWall(
        stringResId = R.string.consent_personalisation_disclaimer_text,
        buttonTextResId =
            R.string.consent_personalisation_disclaimer_button
    ) {
        val intent = PrivacyConsentTCF2Activity.createIntent(context, showPersonalisation = true)
        launcher.launch(intent)
    }

    // With consent given but no personalised state, nothing at all is rendered.
    if (!state.isPersonalised()) return

    // The dialog is composed alongside the column, not instead of it, so the recommendations stay
    // underneath while it is open.
    if (showPermissionDialog) {

        PermissionAlertDialog(
            permission = permission,
            context = context,
            onDialogDismiss = {
                showPermissionDialog = false
            })

    }
    // display article header title
    Column(modifier = Modifier.background(colorResource(id = R.color.recommendation_bg_color))) {

        val sectionTitleColor = colorResource(id = R.color.brandColor)
        // Locale.ROOT keeps the uppercasing independent of the device language, and a null section
        // gives an empty title.
        ArticleDetailHeader(
            fontFamily = titleFontFamily(),
            sectionTitleColor = sectionTitleColor,
            section = section?.uppercase(Locale.ROOT) ?: ""
        )
        // The opt-in row and the description exclude each other; the description appears only when
        // no opt-in is required.
        if (state.showSmartAudienceOptIn()) { // display smart audience toggle if required

            Row(
                modifier = Modifier
                    .padding(10.dp)
                    .border(BorderStroke(1.dp, colorResource(id = R.color.dividerColor)))
                    .background(colorResource(id = R.color.smart_audience_optin_bg_color))
                    .padding(10.dp),
                horizontalArrangement = Arrangement.spacedBy(20.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A weight with fill = false lets the text shrink to leave room for the toggle,
                // without stretching when the text is short.
                Text(
                    stringResource(R.string.smart_audience_push_category_description),
                    modifier = Modifier.weight(1f, fill = false),
                    style = TextStyle(
                        color = colorResource(
                            R.color.primaryTextColor
                        )
                    )
                )

                // Null titles and descriptions become empty strings, and the callback ignores its
                // first argument.
                SmartAudienceToggle(
                    state.smartAudienceTitle() ?: "",
                    state.smartAudienceDescription() ?: "",
                    null,
                    notificationChannelStatus
                ) { _, isChecked ->
                    when (isChecked) {
                        true -> {
                            // When system notifications are off, only the dialog opens and
                            // notificationChannelStatus stays false, so the toggle remains
                            // unchecked until the user turns it on again.
                            if (!areNotificationsEnabled(context.applicationContext)) {
                                //show permission alert dialog
                                showPermissionDialog = true
                            } else {
                                // notifications are allowed: opt in directly
                                viewModel.trackPermissionRequestTap()
                                notificationChannelStatus = true
                            }
                        }

                        false -> {
                            // Switching off records the tap and unchecks the toggle with no
                            // permission check.
                            viewModel.trackPushCategoriesPermissionTap()
                            notificationChannelStatus = false
                        }

                    }


                }
            }
        } else {
            description?.let {
                Text(
                    it,
                    modifier = Modifier.padding(horizontal = 10.dp, vertical = 10.dp),
                    style = bodyTextStyle().copy(fontSize = 14.sp)
                )
            }
        }
        // There is no separate loading flag, so an empty article list is shown as the placeholder.
        if (state.articles().isEmpty()) { // display shimmer views for cases where we don't have
            // reco data
            ShimmerPlaceHolder()
        } else RecoArticlesList(state.articles(), onItemTap)
    }

}

@Composable
private fun RecoArticlesList(articles: List<ArticleItem>, onItemTap: (ArticleTapEvent) -> Unit) {

    Column {
        // A divider is drawn before each teaser, so n articles give n dividers and none after the
        // last.
        articles.forEachIndexed { index, it ->
            val dividerColor = colorResource(id = R.color.dividerColor)

            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 10.dp),
                color = dividerColor
            )


            // Only trackingEvents really changes in this copy; the other arguments pass the same
            // values back. The position is index + 1, so the first article reports 1.
            CompactTeaser(
                teaserItem = it.toTeaserItem(),
                onTap = { event ->
                    onItemTap(
                        event.copy(
                            viewType = event.viewType,
                            trackingEvents = event.trackingEvents
                                ?.personalizeTracking(index + 1),
                            numberOfElements = event.numberOfElements,
                            index = event.index
                        )
                    )
                },
                sectionConfig = SectionConfig().copy(teaserType = TeaserType.COMPACT)
            )
        }

    }
}

@Composable
private fun ShimmerPlaceHolder() {
    Column(
        verticalArrangement = Arrangement.spacedBy(5.dp)
    ) {
        // The placeholder always has five fixed rows, whatever the size of the eventual list.
        repeat(5) {
            val dividerColor = colorResource(id = R.color.dividerColor)
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 10.dp),
                color = dividerColor
            )
            // The row is 115dp high, and the 5dp top and bottom padding leaves 105dp for its
            // content.
            Row(
                modifier = Modifier
                    .height(115.dp)
                    .padding(horizontal = 10.dp, vertical = 5.dp),


                ) {
                // image placeholder
                Box(
                    modifier = Modifier
                        .aspectRatio(1.333f, true)
                        .fillMaxHeight()
                        .background(shimmerBrush())
                )
                // text placeholders, the upper one three times as high as the lower one
                Column(
                    modifier = Modifier.padding(start = 5.dp),
                    verticalArrangement = Arrangement.spacedBy(5.dp)
                ) {
                    // The weights split the height that remains after the 5dp gap: 105 − 5 =
                    // 100dp, so 75dp here and 25dp below.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(3f)
                            .background(shimmerBrush())
                    )
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .background(shimmerBrush())
                    )
                }


            }


        }
    }

}

/**
 * Each call creates its own infinite transition, so every placeholder box runs its own animation
 * with the same timing.
 */
@Composable
fun shimmerBrush(showShimmer: Boolean = true, targetValue: Float = 1500f): Brush {
    return if (showShimmer) {
        val shimmerColors = listOf(
            Color.Gray.copy(alpha = 0.6f),
            Color.Gray.copy(alpha = 0.2f),
            Color.Gray.copy(alpha = 0.6f)
        )

        val transition = rememberInfiniteTransition()
        // The value goes from 0 to targetValue in 800ms and then back again, so the gradient's end
        // point slides along the diagonal and the highlight sweeps to and fro.
        val translateAnimation = transition.animateFloat(
            initialValue = 0f,
            targetValue = targetValue,
            animationSpec = infiniteRepeatable(
                animation = tween(800),
                repeatMode = RepeatMode.Reverse
            )
        )

        Brush.linearGradient(
            colors = shimmerColors,
            start = Offset.Zero,
            end = Offset(translateAnimation.value, translateAnimation.value)
        )
    } else {
        // With the shimmer off, a fully transparent brush is returned, so the background shows
        // through.
        Brush.linearGradient(
            colors = listOf(Color.Transparent, Color.Transparent),
            start = Offset.Zero,
            end = Offset.Zero
        )
    }
}

// Marks the teaser_click event as a personalised recommendation and stores the teaser position.
private fun List<TrackingEvents>.personalizeTracking(position: Int): List<TrackingEvents> {
    // Only the first teaser_click event is rewritten, and any later ones keep their values.
    val index = indexOfFirst { it.event == "teaser_click" }
    // With no teaser_click event, the same list instance is returned unchanged.
    if (index == -1) return this
    // Changes go into a copy, so the caller's list is not modified.
    val newList = toMutableList()
    val oldEvent = get(index)
    // If the event's value is null, it stays null because of ?.copy. Otherwise name and number are
    // replaced, so position 3 gives number = 3.
    newList[index] = oldEvent.copy(
        value =
            get(index).value?.copy(
                name = "teasertoplijst_personal",
                number = position
            )
    )

    return newList
}
