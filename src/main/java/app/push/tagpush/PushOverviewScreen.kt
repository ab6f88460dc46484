/*
 * Builds the push notification settings screen, which asks the view model to load channels and
 * shows either a retry error screen or a scrolling list of channel and tag sections. Each section
 * keeps a local switch state per row. A row shows as on only while system notifications are
 * enabled and the item is subscribed or followed. Toggles go back to the view model's subscribe
 * and unsubscribe calls. Whether notifications are enabled is read again on each lifecycle change.
 * If a row is toggled while they are off, a permission dialog is raised.
 */
package app.push.tagpush

import android.Manifest
import android.os.Build
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.lazy.LazyColumn
import be.pellatix.android.news.mobile7sur7.R
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import app.fonts.titleFont
import com.pritefen.push.Channels
import com.pritefen.push.PushChannelViewModel
import app.article.Divider
import app.article.Button
import app.article.ButtonVariant
import app.inject.settings.NavigationItem
import app.inject.settings.Preferences
import app.inject.settings.SettingsNavigationAction
import app.inject.settings.observeAsState
import telvibex.PermissionAlertDialog
import telvibex.areNotificationsEnabled
import telvibex.openNotificationSettings
import java.util.Locale

/**
 * Renders one titled group of channel switches with a closing navigation row. Each row's switch
 * state lives in this composable and is kept in step with the enabled flag passed in by the
 * caller.
 */
@Composable
fun notificationPreferences(
    primaryChannels: List<Channels>,
    primaryChannelsAllChecked: Boolean,
    headerTitle: String = stringResource(id = R.string.notificaties),
    onToggle: (channelId: String, isSelected: Boolean) -> Unit,
    onNavigate: (action: SettingsNavigationAction, data: String) -> Unit,
) {
    Preferences(title = headerTitle) {
        primaryChannels.forEach { channel ->
            var isPrimaryChannelChecked by remember {
                // Starts the switch as on only when both values are true, so a subscribed channel
                // shows as off while notifications are disabled (true && false gives false).
                mutableStateOf(primaryChannelsAllChecked && channel.subscriptionState)
            }
            // Without this, the remembered value would keep the result from the first composition.
            // It is re-derived only when the enabled flag changes, not when the channel's
            // subscription state changes.
            LaunchedEffect(primaryChannelsAllChecked) {
                isPrimaryChannelChecked = primaryChannelsAllChecked && channel.subscriptionState
            }

            // Flips the switch locally before forwarding, so the row updates at once without
            // waiting for new channel data. The lambda is rebuilt only when a new onToggle
            // instance arrives.
            val onPrimaryChannelToggled: (channelId: String, isSelected: Boolean) -> Unit =
                remember(onToggle) {
                    { chanId, checked ->
                        isPrimaryChannelChecked = checked
                        onToggle(chanId, checked)
                    }
                }

            PushChannelListItem(
                channel = channel,
                isSwitchOn = isPrimaryChannelChecked,
                onCheckedChangeListener = onPrimaryChannelToggled,
                VerticalSpace = 0.dp
            )

            Divider(thickness = 1.dp)
        }

        // The localized label is both the row text and the data passed with the NOTIFICATIONS_NEWS
        // navigation action.
        val defaultCategoriesLabel = stringResource(id = R.string.settings_all_categories)
        val onAllCategoriesNavigationClick: () -> Unit =
            remember(onNavigate, defaultCategoriesLabel) {
                {
                    onNavigate(
                        SettingsNavigationAction.NOTIFICATIONS_NEWS,
                        defaultCategoriesLabel
                    )
                }
            }

        NavigationItem(
            text = defaultCategoriesLabel,
            onClick = onAllCategoriesNavigationClick
        )
    }
}

/**
 * Top-level screen that wires the view model state, the notification permission and the lifecycle
 * into the list sections below. Featured, region and tag toggles all share the same dialog
 * trigger.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun pushOverviewScreen(
    viewModel: com.pritefen.push.PushChannelViewModel,
    onNavigate: (action: SettingsNavigationAction, data: String) -> Unit,
) {
    // Keyed on Unit, so loading runs once when the screen enters composition, not on every
    // recomposition. Later reloads come only from the error screen's retry button.
    LaunchedEffect(Unit) {
        viewModel.loadPushChannels()
    }

    val pushChannelsListState by viewModel.getUiState().collectAsState()
    val context = LocalContext.current
    // Holds the current system notification setting, read from the application context. Every
    // section's checked state is derived from it.
    var isNotificationEnabled by remember {
        mutableStateOf(
            value = areNotificationsEnabled(
                context = context.applicationContext
            )
        )
    }

    // The POST_NOTIFICATIONS runtime permission exists only from API 33. On older devices null is
    // passed on to the dialog and to the settings helper.
    val permissionState =
        if (Build.VERSION.SDK_INT >= 33) rememberPermissionState(
            permission = Manifest.permission.POST_NOTIFICATIONS
        ) else null

    // Set when a channel is toggled while notifications are disabled
    var isInitial by remember { mutableStateOf(false) }
    // Stays visible until the dialog's dismiss callback clears the flag. A later toggle while
    // notifications are off shows it again.
    if (isInitial) {
        PermissionAlertDialog(
            notificationsPermissionState = permissionState,
            context = context
        ) {
            isInitial = false
        }
    }

    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val lifecycleState by lifecycle.observeAsState()
    // Each lifecycle state change, such as resuming after the user returns from system settings,
    // reads the setting again. That refreshes the banner and forces every section's switches to
    // re-derive.
    LaunchedEffect(lifecycleState) {
        isNotificationEnabled = areNotificationsEnabled(context = context.applicationContext)
    }

    // An error state replaces the whole list. The retry button calls the same load as the first
    // composition.
    if (pushChannelsListState.error) {
        error.screen.ErrorScreen(
            onButtonTap = {
                viewModel.loadPushChannels()
            },
            errorKind = null
        )
    } else {
        LazyColumn(modifier = Modifier.padding(vertical = 10.dp)) {
            item {
                Spacer(modifier = Modifier.height(10.dp))
            }

            // The banner explaining that permission is needed appears only while notifications are
            // disabled.
            if (!isNotificationEnabled) item {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(all = 10.dp)
                ) {
                    Text(
                        text = stringResource(id = R.string.give_permission_for_push_long),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 10.dp),
                        textAlign = TextAlign.Center,
                        style = com.pritefen.compose.defaultTitleTextStyle().copy(
                            color = colorResource(id = R.color.brandColor),
                            fontSize = 14.sp,
                            fontFamily = FontFamily(titleFont),
                            lineHeight = 14.sp
                        )
                    )
                    Button(
                        text = stringResource(id = R.string.give_permission_for_push_short),
                        variant = ButtonVariant.Primary,
                        fullWidth = true
                    ) {
                        // Hands the permission state to the helper, which may be null below API
                        // 33.
                        openNotificationSettings(
                            notificationsPermissionState = permissionState,
                            context = context
                        )
                    }
                }
            }

            item {
                // Forwards the subscription change even when notifications are off. It also raises
                // the permission dialog so the user knows pushes will not arrive.
                val onChannelsToggle: (channelId: String, isSelected: Boolean) -> Unit = { chanId, isChecked ->
                    if (!isNotificationEnabled) isInitial = true
                    if (isChecked) {
                        viewModel.subscribeTo(chanId)
                    } else {
                        viewModel.unSubscribeTo(chanId)
                    }
                }

                // Featured channels are read from the view model getter rather than from the
                // collected UI state. Recomposition driven by that state still calls the getter
                // again.
                notificationPreferences(
                    primaryChannels = viewModel.getFeaturedChannels(),
                    onToggle = onChannelsToggle,
                    primaryChannelsAllChecked = isNotificationEnabled,
                    headerTitle = stringResource(id = R.string.notification_news)
                        .uppercase(Locale.ROOT),
                    onNavigate = onNavigate
                )
            }

            // The section is shown only when the UI state holds region channels, but the rows
            // themselves come from getRegionChannels.
            if (pushChannelsListState.regionPushChannels.isNotEmpty()) item {
                val onChannelsToggle: (channelId: String, isSelected: Boolean) -> Unit = { chanId, isChecked ->
                    if (!isNotificationEnabled) isInitial = true
                    if (isChecked) {
                        viewModel.subscribeTo(chanId)
                    } else {
                        viewModel.unSubscribeTo(chanId)
                    }
                }

                notificationPreferences(
                    primaryChannels = viewModel.getRegionChannels(),
                    onToggle = onChannelsToggle,
                    primaryChannelsAllChecked = isNotificationEnabled,
                    headerTitle = stringResource(id = R.string.notification_region)
                        .uppercase(Locale.ROOT),
                    onNavigate = onNavigate
                )
            }

            // Adds one list item per tag namespace. A null tag set or an empty namespace list adds
            // nothing.
            pushChannelsListState.allTags?.namespaces?.takeIf { it.isNotEmpty() }?.forEach { namespace ->
                item {
                    /**
                     * Tag namespaces use the tag subscription calls, not the channel ones, so the
                     * ids passed are tag ids.
                     */
                    val onChannelsToggle: (channelId: String, isSelected: Boolean) -> Unit = { chanId, isChecked ->
                        if (!isNotificationEnabled) isInitial = true
                        if (isChecked) {
                            viewModel.subscribeTag(chanId)
                        } else {
                            viewModel.unSubscribeTag(chanId)
                        }
                    }

                    /**
                     * A missing more label becomes an empty string, so the navigation row is still
                     * shown, with blank text.
                     */
                    tagPushPreferences(
                        headerTitle = namespace.title.uppercase(Locale.ROOT),
                        primaryChannelsAllChecked = isNotificationEnabled,
                        moreLabel = namespace.moreLabel.orEmpty(),
                        nameSpaceId = namespace.namespaceId,
                        primaryChannels = namespace.highlightedTags,
                        onToggle = onChannelsToggle,
                        onNavigate = onNavigate
                    )
                }
            }
        }
    }
}

/**
 * Tag counterpart of notificationPreferences. It works the same way but keys its switches on a
 * tag's followed flag and links to a namespace.
 */
@Composable
fun tagPushPreferences(
    primaryChannels: List<com.pritefen.push.tagpush.TagPushTag>,
    primaryChannelsAllChecked: Boolean,
    headerTitle: String = stringResource(id = R.string.notificaties),
    moreLabel: String,
    nameSpaceId: String,
    onToggle: (channelId: String, isSelected: Boolean) -> Unit,
    onNavigate: (action: SettingsNavigationAction, data: String) -> Unit
) {
    Preferences(title = headerTitle) {
        primaryChannels.forEach { channel ->
            var isPrimaryChannelChecked by remember {
                // Same rule as the channel rows: a followed tag shows as on only while
                // notifications are enabled.
                mutableStateOf(primaryChannelsAllChecked && channel.isFollowed)
            }
            // Re-derives only when the enabled flag changes, for example after the lifecycle check
            // in the screen above.
            LaunchedEffect(primaryChannelsAllChecked) {
                isPrimaryChannelChecked = primaryChannelsAllChecked && channel.isFollowed
            }

            // Updates the local switch first, then passes the id and new value to the caller's
            // toggle handler.
            val onPrimaryChannelToggled: (channelId: String, isSelected: Boolean) -> Unit =
                remember(onToggle) {
                    { catId, checked ->
                        isPrimaryChannelChecked = checked
                        onToggle(catId, checked)
                    }
                }

            // Rows are always passed enabled = true, so they can be toggled even while
            // notifications are off. That is what lets the screen raise its permission dialog.
            TagPushListItem(
                tag = channel,
                checked = isPrimaryChannelChecked,
                enabled = true,
                onCheckedChangeListener = onPrimaryChannelToggled,
                itemVertical = 0.dp
            )

            Divider(thickness = 1.dp)
        }

        // Passes the namespace id, not the label, as navigation data. The lambda is recreated when
        // either the handler or the id changes.
        val onNewsSubcategoryNavigationClick: () -> Unit =
            remember(onNavigate, nameSpaceId) {
                {
                    onNavigate(
                        SettingsNavigationAction.NOTIFICATIONS_TAG_NAMESPACE,
                        nameSpaceId
                    )
                }
            }

        // The row text is the namespace's more label supplied by the caller.
        NavigationItem(
            text = moreLabel,
            onClick = onNewsSubcategoryNavigationClick
        )
    }
}
