/*
 * Renders a block of notification suggestion tiles for categories and tags, lets the user
 * subscribe or unsubscribe from each, and sends them to the notification permission flow when
 * notifications are off. TelviBex asks TelviBexViewModel to load on first composition, then
 * redraws from its stateFlow, and every tile toggle goes back to the view model as a subscribe or
 * unsubscribe call. Whether notifications are enabled is re-read on each lifecycle change and
 * gates every subscribe; when they are off, a tap opens PermissionAlertDialog instead. Both the
 * dialog and the inline link end in openNotificationSettings, which either launches the Android
 * 13+ permission request or opens the app's system settings.
 */
package telvibex

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material3.Text as Material3Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import app.analytics.Analytics2
import app.inject.settings.observeAsState
import app.article.Button
import app.article.ButtonVariant
import components.SectionTitle
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState
import com.pritefen.push.tagpush.TagPushTag
import be.pellatix.android.news.mobile7sur7.R
import app.fonts.bodyFont
import app.fonts.titleFont
import com.pritefen.compose.articleDetailMetaCaption
import com.pritefen.compose.defaultFontFamily
import com.pritefen.compose.primaryTextColor

/**
 * Draws nothing until the view model reports at least one channel or tag. The header becomes an
 * uppercased title and the description an optional caption. isChannel switches between a plain
 * 20sp title with wider padding and the SectionTitle style with narrower padding.
 */
@OptIn(ExperimentalPermissionsApi::class, ExperimentalLayoutApi::class)
@Composable
internal fun TelviBex(
    header: String?,
    description: String?,
    pageType: String?,
    excludedCategories: List<String>,
    excludedTags: List<TagPushTag>,
    isChannel: Boolean = false,
    viewModel: TelviBexViewModel = viewModel()
) {
    // Keyed on Unit, so the load runs once each time this composable enters composition; later
    // changes to pageType or the exclusion lists do not trigger a reload.
    LaunchedEffect(Unit) {
        viewModel.loadTelviBex(pageType, excludedCategories, excludedTags)
    }
    val uiState by viewModel.stateFlow.collectAsState()
    // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU); below that the
    // state is null and openNotificationSettings falls through to the settings screen.
    val notificationsPermissionState: PermissionState? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            rememberPermissionState(
                Manifest.permission.POST_NOTIFICATIONS
            )
        } else {
            null
        }
    val context = LocalContext.current
    val lifecycleState by LocalLifecycleOwner.current.lifecycle.observeAsState()
    // Read when the composable first enters composition and again on every lifecycle change, so
    // coming back from the permission request or the system settings updates it.
    val isCategorySubscriberState by remember(lifecycleState) {
        mutableStateOf(areNotificationsEnabled(context.applicationContext))
    }
    // Shared by every tile: any blocked subscribe sets it, and the dialog clears it through
    // onDismiss.
    var isPermissionDialogShown by remember { mutableStateOf(false) }
    // When both lists are empty nothing is drawn at all, including the header and the
    // uiState.channel suggestion row.
    if (uiState.channels.isNotEmpty() || uiState.tags.isNotEmpty()) {
        Box {
            if (isPermissionDialogShown) {
                PermissionAlertDialog(
                    notificationsPermissionState,
                    context
                ) { isPermissionDialogShown = false }
            }
            Column(
                modifier = Modifier
                    .padding(vertical = if (isChannel) 20.dp else 10.dp)
            ) {
                // A null header yields an empty title rather than skipping the title composable.
                val title = header?.uppercase() ?: ""
                if (isChannel) {
                    Text(
                        text = title,
                        modifier = Modifier.padding(horizontal = 15.dp),
                        fontSize = 20.sp,
                        style = TextStyle(
                            color = colorResource(R.color.primaryTextColor),
                            fontFamily = FontFamily(titleFont),
                            textAlign = TextAlign.Start
                        )
                    )
                } else {
                    SectionTitle(
                        font = titleFont,
                        color = colorResource(R.color.brandColor),
                        text = title
                    )
                }
                Column(
                    modifier = Modifier.padding(horizontal = if (isChannel) 15.dp else 10.dp)
                ) {
                    // Taken into a local val so the null check below lets channels be used as
                    // non-null inside the block.
                    val channels = uiState.channel
                    if (channels != null) {
                        // The category row is offered only while subscriptionState equals false;
                        // any other value hides it.
                        if (uiState.channel?.subscriptionState == false) {
                            Row(
                                modifier = Modifier
                                    .padding(vertical = 10.dp)
                                    .border(BorderStroke(1.dp, colorResource(R.color.dividerColor)))
                                    .padding(10.dp),
                                horizontalArrangement = Arrangement.spacedBy(20.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Material3Text(
                                    text = stringResource(R.string.smart_audience_push_category_description),
                                    modifier = Modifier.weight(1f, fill = false),
                                    color = colorResource(R.color.primaryTextColor)
                                )
                                // Local tick state: it starts unchecked and is lost when this row
                                // leaves composition, for example once subscriptionState stops
                                // being false.
                                var isCategoryChecked by remember { mutableStateOf(false) }
                                NotificationSuggestionTile(
                                    label = channels.categoryName,
                                    id = channels.categoryId,
                                    imageUrl = null,
                                    checked = isCategoryChecked
                                ) { id, checked ->
                                    if (checked) {
                                        // With notifications last read as off, the tap only opens
                                        // the dialog: the view model is not called and the tile
                                        // stays unchecked, so the user has to tap again after
                                        // granting.
                                        if (!isCategorySubscriberState) {
                                            isPermissionDialogShown = true
                                        } else {
                                            viewModel.subscribeToChannel(id)
                                            isCategoryChecked = true
                                        }
                                    } else {
                                        viewModel.unsubscribeFromChannel(id)
                                        isCategoryChecked = false
                                    }
                                }
                            }
                        }
                    }

                    if (description != null) {
                        Text(
                            text = description,
                            modifier = Modifier
                                .padding(vertical = 10.dp),
                            style = articleDetailMetaCaption.copy(
                                fontSize = 14.sp,
                                fontFamily = FontFamily(bodyFont)
                            )
                        )
                    }

                    // Channels come first, then tags, wrapping onto new lines with a 10dp gap
                    // between tiles in a line.
                    FlowRow(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                        // Each tile's checked flag is remembered at its place in this loop and
                        // starts false; it is not seeded from uiState, so it reflects only taps
                        // made while this section stays composed.
                        uiState.channels.forEach { channel ->
                            var isChannelChecked by remember { mutableStateOf(false) }
                            NotificationSuggestionTile(
                                label = channel.categoryName,
                                id = channel.categoryId,
                                imageUrl = channel.image,
                                checked = isChannelChecked
                            ) { id, checked ->
                                if (checked) {
                                    // Same gate as the category row: subscribe and tick only when
                                    // notifications are enabled, while unticking unsubscribes
                                    // without any check.
                                    if (!isCategorySubscriberState) {
                                        isPermissionDialogShown = true
                                    } else {
                                        viewModel.subscribeToChannel(id)
                                        isChannelChecked = true
                                    }
                                } else {
                                    viewModel.unsubscribeFromChannel(id)
                                    isChannelChecked = false
                                }
                            }
                        }
                        // Tags follow the same toggle rules but go to the view model's tag
                        // methods, keyed by tagId.
                        uiState.tags.forEach { tag ->
                            var isTagSelected by remember { mutableStateOf(false) }
                            NotificationSuggestionTile(
                                label = tag.name,
                                id = tag.tagId,
                                imageUrl = null,
                                checked = isTagSelected
                            ) { id, checked ->
                                if (checked) {
                                    if (!isCategorySubscriberState) {
                                        isPermissionDialogShown = true
                                    } else {
                                        viewModel.subscribeToTag(id)
                                        isTagSelected = true
                                    }
                                } else {
                                    viewModel.unsubscribeFromTag(id)
                                    isTagSelected = false
                                }
                            }
                        }
                    }
                    // The divider separates the tiles from what follows and is drawn only when the
                    // permission link or the more button below will be shown.
                    if (uiState.hasMore || !isCategorySubscriberState) {
                        Divider(
                            modifier = Modifier
                                .padding(vertical = 15.dp),
                            color = colorResource(R.color.notification_suggestion_divider_color)
                        )
                    }
                    // Offered whenever notifications were last read as off. It either
                    // requests the permission or opens settings, per openNotificationSettings.
                    if (!isCategorySubscriberState) {
                        // Each tap is logged to analytics before the permission flow starts.
                        Row(
                            modifier = Modifier
                                .height(34.dp)
                                .align(Alignment.CenterHorizontally)
                                .clickable(onClick = {
                                    trackPushCategoriesPermissionTap()
                                    openNotificationSettings(
                                        notificationsPermissionState, context
                                    )
                                })
                        ) {
                            Text(
                                text = stringResource(R.string.give_permission_for_push),
                                modifier = Modifier.align(Alignment.CenterVertically),
                                style = articleDetailMetaCaption.copy(
                                    color = colorResource(R.color.brandColor),
                                    fontSize = 12.sp,
                                    fontFamily = FontFamily(bodyFont),
                                    textDecoration = TextDecoration.Underline,
                                    lineHeight = 14.sp
                                )
                            )
                        }
                    }
                    // increaseVisibleLimit asks the view model to raise how many entries it
                    // exposes; the button stays while uiState.hasMore is true.
                    if (uiState.hasMore) {
                        Button(
                            text = stringResource(R.string.toon_meer_categorien),
                            onClick = {
                                viewModel.increaseVisibleLimit()
                            },
                            variant = ButtonVariant.Secondary,
                            fullWidth = true
                        )
                    }
                }
            }
        }
    }
}

/**
 * Stateless toggle pill: the caller owns checked and must flip it in onToggle, because a tap only
 * reports the id with the negated value. For example, tapping an unchecked tile calls onToggle(id,
 * true). Checked adds a 2dp border, the selected background, and a filled bell tinted with the
 * brand color. Unchecked shows an outlined bell on the pill background.
 */
@Composable
fun NotificationSuggestionTile(
    label: String,
    id: String,
    imageUrl: String?,
    checked: Boolean,
    onToggle: (String, Boolean) -> Unit
) {
    val border = if (checked)
        BorderStroke(2.dp, colorResource(R.color.super_menu_card_title))
    else
        null
    val backgroundColor = if (checked)
        colorResource(R.color.notification_suggestion_selected_tile_bg_color)
    else
        colorResource(R.color.pill_menu_background_color)
    Surface(
        onClick = { onToggle(id, !checked) },
        modifier = Modifier.padding(top = 2.dp),
        shape = RoundedCornerShape(5.dp),
        color = backgroundColor,
        border = border
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The thumbnail is loaded with Coil only when a URL is given; tags and the category
            // row pass null, so they show only the label and the bell.
            imageUrl?.let {
                AsyncImage(model = ImageRequest.Builder(LocalContext.current).data(imageUrl).build(),
                    contentDescription = label,
                    modifier = Modifier
                        .padding(start = 10.dp)
                        .size(28.dp),
                    contentScale = ContentScale.FillHeight)
            }
            // Labels are kept to one line and cut with an ellipsis.
            Text(
                text = label,
                modifier = Modifier.padding(10.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(
                    color = MaterialTheme.colors.primaryTextColor,
                    fontSize = 15.sp,
                    fontFamily = defaultFontFamily(),
                    textAlign = TextAlign.Center
                )
            )
            Image(
                painter = painterResource(
                    id = if (checked) R.drawable.ic_bell_filled else R.drawable.ic_bell_outlined
                ),
                contentDescription = "Push icon",
                modifier = Modifier
                    .padding(end = 10.dp)
                    .size(16.dp),
                colorFilter = ColorFilter.tint(
                    colorResource(
                        if (checked) R.color.brandColor else R.color.notification_suggestion_tile_content_color
                    )
                )
            )
        }
    }
}


/**
 * Explains why notifications are needed, with the app name formatted into the title. Proceed runs
 * openNotificationSettings and then onDismiss, so the dialog closes whether a permission prompt or
 * the settings screen follows. Later only dismisses, and tapping outside also calls onDismiss.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun PermissionAlertDialog(
    notificationsPermissionState: PermissionState?,
    context: Context,
    onDismiss: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = {
            Text(
                text = stringResource(
                    R.string.notification_suggestion_permission_dialog_title,
                    context.getString(R.string.app_name)
                ),
                fontSize = 16.sp,
                color = colorResource(R.color.primaryTextColor),
                style = TextStyle.Default.copy(fontWeight = FontWeight.Black)
            )
        },
        confirmButton = {
            Text(
                stringResource(R.string.notification_suggestion_permission_dialog_proceed_button).uppercase(),
                modifier = Modifier
                    .padding(start = 6.dp, top = 0.dp, end = 6.dp, bottom = 10.dp)
                    .clickable {
                        openNotificationSettings(notificationsPermissionState, context)
                        onDismiss()
                    },
                color = colorResource(R.color.primaryTextColor),
                style = TextStyle.Default.copy(fontWeight = FontWeight.Black)
            )
        },
        dismissButton = {
            Text(
                stringResource(R.string.notification_suggestion_permission_dialog_later_button).uppercase(),
                modifier = Modifier
                    .padding(start = 3.dp, top = 0.dp, end = 6.dp, bottom = 10.dp)
                    .clickable { onDismiss() },
                color = Color.DarkGray,
                style = TextStyle.Default.copy(fontWeight = FontWeight.Black)
            )
        },
        text = {
            Text(
                text = stringResource(R.string.notification_suggestion_permission_dialog_text)
            )
        }
    )
}

/**
 * Asks the system whether this app may currently post notifications; TelviBex re-reads it on
 * lifecycle changes rather than observing it.
 */
fun areNotificationsEnabled(context: Context): Boolean =
    NotificationManagerCompat.from(context).areNotificationsEnabled()

/**
 * Asks for the notification permission when it is not granted yet on Android 13+,
 * otherwise opens the app's system settings.
 */
@OptIn(ExperimentalPermissionsApi::class)
fun openNotificationSettings(
    notificationsPermissionState: PermissionState?,
    context: Context
) {
    // Settings is the fallback whenever a request would not help: below Android 13, where the
    // state is null, or when the permission is already granted yet notifications are still off.
    // Example: API 34 with the permission denied skips this branch and launches the request, while
    // API 31 always opens settings.
    if (notificationsPermissionState?.status is PermissionStatus.Granted || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).run {
            // The package URI points the details screen at this app rather than at the general app
            // list.
            data = Uri.fromParts("package", context.packageName, null)
            context.startActivity(this)
        }
    } else {
        // The ?. covers a null state; on Android 13+ TelviBex supplies a non-null state, so this
        // branch shows the system prompt.
        notificationsPermissionState?.launchPermissionRequest()
    }
}

/**
 * Records a tap on the inline permission link as a pushCategories button interaction; the dialog's
 * proceed button does not call it.
 */
private fun trackPushCategoriesPermissionTap() {
    Analytics2.trackInteraction(mapOf("type" to "pushCategories", "element" to "button", "action" to "open permissions"))
}
