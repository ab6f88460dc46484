/*
 * Renders a scrollable list of push tags from the view model's UI state, each with a switch that
 * subscribes or unsubscribes that tag through the view model. Whether system notifications are
 * enabled is held in local state and re-read on lifecycle changes. While it is false, a prompt
 * with a settings button sits above the list and every switch is disabled and shown unchecked. On
 * a load error the list is replaced by an error screen whose button reloads the push channels, and
 * TagPushListItem draws one row and reports the tag id with the new checked value.
 */
package app.push.tagpush

import android.Manifest
import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Switch
import androidx.compose.material3.Divider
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.article.Button
import app.article.ButtonVariant
import app.inject.settings.observeAsState
import error.screen.ErrorScreen
import telvibex.areNotificationsEnabled
import telvibex.openNotificationSettings
import be.pellatix.android.news.mobile7sur7.R
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import com.pritefen.push.tagpush.TagPushTag
import com.pritefen.compose.defaultTitleTextStyle
import app.fonts.titleFont
import com.pritefen.push.PushChannelViewModel

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun TagPushDetailScreen(viewModel: PushChannelViewModel) {
    // Each new UI state from the view model recomposes the screen, which rebuilds the tag rows
    // from selectedNamespace.
    val pushState by viewModel.getUiState().collectAsState()
    val context = LocalContext.current
    // Read from the system on first composition and again on each lifecycle change, so coming
    // back from system settings updates it.
    var pushEnabled by remember {
        mutableStateOf(areNotificationsEnabled(context.applicationContext))
    }
    val lifecycleState by LocalLifecycleOwner.current.lifecycle.observeAsState()
    LaunchedEffect(lifecycleState) {
        pushEnabled = areNotificationsEnabled(context.applicationContext)
    }
    // Below API 33 (TIRAMISU), POST_NOTIFICATIONS is not a runtime permission, so no permission
    // state is created and null is passed on to openNotificationSettings.
    val notificationPermissionState =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) null else rememberPermissionState(
            Manifest.permission.POST_NOTIFICATIONS
        )
    // The retry only calls loadPushChannels; the list comes back once a later state arrives with
    // error set to false.
    if (pushState.error) ErrorScreen(onButtonTap = { viewModel.loadPushChannels() }, errorKind = null) else {
        LazyColumn(
            modifier = Modifier
                .padding(horizontal = 20.dp, vertical = 10.dp)
        ) {
            item {}
            // After the user returns from settings, the lifecycle effect above updates
            // pushEnabled, and this prompt disappears without any other trigger.
            if (!pushEnabled) {
                item {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(10.dp),
                    ) {
                        Text(
                            text = stringResource(R.string.give_permission_for_push_long),
                            style = defaultTitleTextStyle()
                                .copy(
                                    color = colorResource(R.color.brandColor),
                                    fontSize = 14.sp,
                                    fontFamily = FontFamily(titleFont),
                                    lineHeight = 14.sp,
                                ),
                            textAlign = TextAlign.Center,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 10.dp),
                        )
                        Button(
                            text = stringResource(R.string.give_permission_for_push_short),
                            variant = ButtonVariant.Primary,
                            fullWidth = true,
                            onClick = { openNotificationSettings(notificationPermissionState, context) },
                        )
                    }
                }
            }

            // If no namespace is selected or it has no tags, nothing is added beyond the prompt,
            // and a missing tag list is treated the same as an empty one.
            pushState.selectedNamespace?.tags?.forEach { tag ->
                item {
                    // A local copy lets the switch flip as soon as it is tapped, before the view
                    // model state changes. It is seeded from tag.isFollowed only on first
                    // composition. For example, with pushEnabled false and isFollowed true, it
                    // starts as false.
                    var checked by remember {
                        mutableStateOf(pushEnabled && tag.isFollowed)
                    }
                    // Re-sync the switch whenever the notification permission state changes
                    LaunchedEffect(pushEnabled) {
                        checked = pushEnabled && tag.isFollowed
                    }

                    TagPushListItem(
                        tag,
                        checked,
                        pushEnabled,
                        onCheckedChangeListener = { tagId, isChecked ->
                            checked = isChecked
                            if (isChecked) viewModel.subscribeTag(
                                tagId,
                            ) else viewModel.unSubscribeTag(tagId)
                        },
                        itemVertical = 0.dp,
                    )
                    // Because the divider is inside the same item, every tag row, including the
                    // last one, is followed by a divider.
                    Divider(thickness = 1.dp, color = colorResource(R.color.dividerColor))
                }

            }
        }
    }
}

@Composable
fun TagPushListItem(
    tag: TagPushTag,
    checked: Boolean,
    enabled: Boolean,
    onCheckedChangeListener: (String, Boolean) -> Unit,
    itemVertical: Dp = 10.dp,
) {
    Row(
        Modifier.padding(horizontal = itemVertical),
    ) {
        // With weight 1f the text column takes all the width the switch leaves, which keeps the
        // switch at the row's end.
        Column(
            Modifier
                .height((if (!tag.description.isNullOrBlank()) 60 else 48).dp)
                .weight(1f),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                tag.name,
                color = colorResource(id = R.color.primaryTextColor),
                fontSize = 16.sp,
            )
            // This uses the same null-or-blank check as the height. The ?: "" only satisfies the
            // nullable type, since a null description never reaches this point.
            if (!tag.description.isNullOrBlank()) Text(
                tag.description ?: "",
                color = colorResource(R.color.grey),
                fontSize = 14.sp,
                textAlign = TextAlign.Start,
                lineHeight = 18.sp,
            )
        }

        // When enabled is false the switch takes no input, so the listener is never called while
        // notifications are off.
        Switch(
            checked = checked,
            onCheckedChange = { onCheckedChangeListener(tag.tagId, it) },
            modifier = Modifier.align(Alignment.CenterVertically),
            enabled = enabled
        )
    }
}
