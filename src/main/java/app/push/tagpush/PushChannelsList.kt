/*
 * Shows the push notification channels as a list of rows, each with a switch that subscribes or
 * unsubscribes through the view model. PushChannelsListScreen loads the channels once, collects
 * the view model's UI state, and shows either an error screen with a retry button or a lazy list
 * of PushChannelListItem rows. When the feature flag is on and notifications are off, a banner
 * links to notification settings, and any switch tap opens a permission dialog instead of changing
 * a subscription. Whether notifications are enabled is read again on each lifecycle state change,
 * so coming back from system settings updates the banner and the switches.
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
import androidx.compose.material.Divider
import androidx.compose.material.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterVertically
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
import be.pellatix.android.news.mobile7sur7.R
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import app.fonts.titleFont
import com.pritefen.compose.defaultTitleTextStyle
import com.pritefen.push.Channels
import com.pritefen.push.PushChannelViewModel
import app.article.Button
import app.article.ButtonVariant
import app.inject.settings.observeAsState
import telvibex.PermissionAlertDialog
import telvibex.openNotificationSettings
import telvibex.areNotificationsEnabled
import error.screen.ErrorScreen

/**
 * Lays out one channel row: the name and optional description fill the remaining width, and a
 * switch sits centred on the right. The row keeps no state, so a toggle only sticks if the caller
 * changes isSwitchOn. VerticalSpace is used as horizontal padding.
 */
@Composable
fun PushChannelListItem(channel: Channels, isSwitchOn: Boolean, onCheckedChangeListener: (String, Boolean) -> Unit, VerticalSpace: Dp = 10.dp) {
    Row(
        modifier = Modifier
            .padding(horizontal = VerticalSpace),
    ) {
        val description = channel.description
        // Rows with a non-blank description get 60dp to fit a second line of text, and other rows
        // get 48dp.
        Column(modifier = Modifier
            .height(if (!description.isNullOrBlank()) 60.dp else 48.dp)
            .weight(1F), verticalArrangement = Arrangement.SpaceAround, horizontalAlignment = Alignment.Start) {
            Text(text = channel.categoryName, color = colorResource(id = R.color.primaryTextColor), fontSize = 16.sp)
            description?.let { Text(text = it, color = colorResource(id = R.color.grey), fontSize = 14.sp, textAlign = TextAlign.Start, lineHeight = 18.sp) }
        }
        // The requested state is the Switch's own new value.
        Switch(checked = isSwitchOn, onCheckedChange = { checked ->
            onCheckedChangeListener(channel.categoryId, checked)
        }, modifier = Modifier
            .align(CenterVertically), enabled = true)
    }
}
/**
 * When isFeatureEnabled is false, no permission state is created and no banner appears, and
 * switches show and change the stored subscription directly.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun PushChannelsListScreen(isFeatureEnabled: Boolean, viewModel: PushChannelViewModel) {

    // The Unit key means the channels load once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.loadPushChannels()
    }

    val loadableState = viewModel.getUiState().collectAsState()
    val uiState = loadableState.value

    val context = LocalContext.current
    // Holds the first system reading across recompositions; the lifecycle effect below replaces it
    // when the lifecycle state changes.
    var areNotificationsEnabled by remember {
        mutableStateOf(areNotificationsEnabled(context.applicationContext))
    }
    // The POST_NOTIFICATIONS runtime permission exists only from API 33, so on older devices, or
    // with the feature off, this is null and the dialog and settings helpers receive null.
    val permissionState = if (Build.VERSION.SDK_INT >= 33 && isFeatureEnabled) rememberPermissionState(Manifest.permission.POST_NOTIFICATIONS) else null
    var showPermissionAlertDialog by remember { mutableStateOf(false) }
    if (showPermissionAlertDialog && isFeatureEnabled) {
        // The dialog's dismiss callback clears the flag, which removes the dialog on the next
        // recomposition.
        PermissionAlertDialog(notificationsPermissionState = permissionState, context = context) {
            showPermissionAlertDialog = false
        }
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    val lifecycleState by lifecycleOwner.lifecycle.observeAsState()
    // Runs again on each lifecycle state change, for example when the screen resumes after the
    // user leaves system settings.
    LaunchedEffect(lifecycleState) {
        areNotificationsEnabled = areNotificationsEnabled(context.applicationContext)
    }

    when {
        uiState.error -> {
            ErrorScreen(onButtonTap = { viewModel.loadPushChannels() }, errorKind = null)
        }
        else -> {
            LazyColumn(modifier = Modifier.padding(10.dp)) {
                item { }
                // The banner appears only while the feature is on and notifications are disabled,
                // the same condition that blocks switch changes below.
                if (!areNotificationsEnabled && isFeatureEnabled) item {
                    Column(modifier = Modifier
                        .fillMaxWidth()
                        .padding(10.dp)) {
                        Text(
                            text = stringResource(R.string.give_permission_for_push_long),
                            style = defaultTitleTextStyle().copy(
                                color = colorResource(id = R.color.brandColor),
                                fontSize = 14.sp,
                                fontFamily = FontFamily(titleFont),
                                lineHeight = 14.sp,
                            ),
                            textAlign = TextAlign.Center,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 10.dp),
                        )
                        Button(text = stringResource(R.string.give_permission_for_push_short),
                            onClick = {
                                openNotificationSettings(permissionState, context)
                            },
                            variant = ButtonVariant.Primary,
                            fullWidth = true)
                    }
                }
                // The index it selects the channel in allPushChannels for both the remembered
                // switch state and the row.
                items(uiState.allPushChannels.size) {
                    // Recomputed whenever notification permission, the feature flag or the stored
                    // subscription changes. With the feature on and notifications off, every
                    // switch starts unchecked whatever the stored subscription.
                    var isSwitchChecked by remember(areNotificationsEnabled, isFeatureEnabled, uiState.allPushChannels[it].subscriptionState) { mutableStateOf((areNotificationsEnabled || !isFeatureEnabled) && uiState.allPushChannels[it].subscriptionState) }
                    PushChannelListItem(
                        channel = uiState.allPushChannels[it],
                        isSwitchOn = isSwitchChecked,
                        { channelId, isSubscribed ->
                            if (!areNotificationsEnabled && isFeatureEnabled)
                                // The dialog opens instead of a subscription call, and
                                // isSwitchChecked is left unchanged, so the switch stays where it
                                // was.
                                showPermissionAlertDialog = true
                            else {
                                if (isSubscribed) viewModel.subscribeTo(channelId)
                                else viewModel.unSubscribeTo(channelId)

                                // The local switch state is set just after the view model call, so
                                // the switch moves at once. A later change to the stored
                                // subscriptionState resets it through the remember keys.
                                isSwitchChecked = isSubscribed
                            }
                        })
                    Divider(color = colorResource(id = R.color.dividerColor), thickness = 1.dp)
                }
            }
        }
    }
}
