/*
 * Builds the settings screen out of composables. SettingsView stacks a description, a dark-mode
 * section, a notifications section, an "others" section of navigation rows and a Colofon footer in
 * one vertically scrolling column. Each section is wrapped by Preferences, which draws a heading
 * and divider before it. The only state held here is whether the dark-mode dialog is open: the
 * current mode comes in as a parameter, a new choice goes out through onUpdateNightMode, and
 * navigation rows pass a SettingsNavigationAction plus the row's localized title to onNavigate. A
 * Lifecycle extension exposes the latest lifecycle event as Compose State.
 */
package app.inject.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Icon
import androidx.compose.material.RadioButton
import androidx.compose.material.TextButton
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.article.IconRow
import app.article.IconSize
import app.article.IconType
import app.theme.AppDarkMode
import be.pellatix.android.news.mobile7sur7.R

/**
 * Draws one tappable row with the text on the left and a chevron on the right, pushed apart by
 * SpaceBetween. The clickable modifier sits on the outer Column, so the spacers and divider also
 * respond to taps.
 */
@Composable
fun NavigationItem(text: String, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .clickable { onClick() }
    ) {
        Spacer(modifier = Modifier.height(14.dp))
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(
                text = text,
                fontSize = 16.sp,
                style = TextStyle(color = colorResource(id = R.color.primaryTextColor))

            )
            // Aligned on its own because the Row sets no vertical alignment for its children.
            Icon(
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = "chevron",
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(horizontal = 10.dp),
                tint = colorResource(
                    id = R.color.super_menu_settings_chevron_color
                )
            )
        }

        Spacer(modifier = Modifier.height(14.dp))
        Divider(
            color = colorResource(
                id = R.color.dividerColor
            )
        )
    }
}

/**
 * Shows one radio row for each AppDarkMode constant, in declaration order, plus a cancel button
 * that only closes the dialog. Picking any row closes the dialog as well, so the dialog never
 * stays open after a selection.
 */
@Composable
private fun NightModeDialog(
    activeNightMode: AppDarkMode,
    onUpdateNightMode: (AppDarkMode) -> Unit,
    onDismiss: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        buttons = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End
            ) {
                TextButton(
                    onClick = onDismiss,
                    modifier = Modifier.padding(horizontal = 20.dp)
                ) {
                    Text(text = stringResource(id = android.R.string.cancel))
                }
            }
        },
        title = {
            Text(
                modifier = Modifier.padding(horizontal = 20.dp),
                text = stringResource(id = R.string.dark_mode_title)
            )
        },
        text = {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // Looping over values() means a new enum constant gets a row without changes here.
                // Its preferenceKey must be a string resource id, because it is passed to
                // stringResource.
                AppDarkMode.values().forEach { appMode ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // Dismiss runs before the update. Choosing the mode that is
                                // already active only closes the dialog and does not call the
                                // callback. For example, with DARK active, tapping DARK closes the
                                // dialog and nothing else happens.
                                onDismiss.invoke()
                                if (appMode != activeNightMode) {
                                    onUpdateNightMode(appMode)
                                }
                            },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The marker is not tracked locally, so it changes only when the caller
                        // passes a new activeNightMode.
                        val selected = appMode == activeNightMode
                        // The button has its own onClick because a clickable RadioButton handles
                        // its own taps. This handler must stay identical to the row's handler, or
                        // taps on the button and taps on the label would act differently.
                        RadioButton(
                            selected = selected,
                            onClick = {
                                onDismiss.invoke()
                                if (appMode != activeNightMode) {
                                    onUpdateNightMode(appMode)
                                }
                            }
                        )
                        Text(
                            text = stringResource(appMode.preferenceKey),
                            style = TextStyle(
                                color = colorResource(
                                    id = R.color.primaryTextColor
                                )
                            )
                        )
                    }
                }
            }
        }
    )

}

/**
 * Shows a row with the current mode's label, and opens NightModeDialog when the row is tapped.
 */
@Composable
fun NightModePreferences(
    activeNightMode: AppDarkMode,
    onUpdateNightMode: (AppDarkMode) -> Unit
) {
    // Uses plain remember, so the open flag survives recomposition but not a configuration change.
    // After a rotation the dialog is closed.
    var showNightModeDialog: Boolean
    by remember { mutableStateOf(false) }
    // AlertDialog shows in its own window, so placing it before the section does not affect the
    // layout.
    if (showNightModeDialog) {
        NightModeDialog(activeNightMode = activeNightMode,
            onUpdateNightMode = onUpdateNightMode, onDismiss = {
                showNightModeDialog = false
            })
    }
    Preferences(stringResource(id = R.string.dark_mode_preference_label)) {
        Spacer(modifier = Modifier.height(14.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    showNightModeDialog = true
                },
            horizontalArrangement = Arrangement.spacedBy(20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconRow(
                Modifier,
                IconType.HalfCircle,
                IconSize.LargeIconSize,
                stringResource(id = R.string.dark_mode_title),
                Color.White
            )

            Column {
                Text(
                    text = stringResource(id = R.string.dark_mode_title),
                    style = TextStyle(color = colorResource(id = R.color.primaryTextColor))
                )
                // The subtitle uses the same preferenceKey lookup as the dialog rows, so it
                // matches the checked option.
                Text(
                    text = stringResource(activeNightMode.preferenceKey),
                    style = TextStyle(color = colorResource(id = R.color.secondaryTextColor))
                )
            }
        }
        Spacer(modifier = Modifier.height(14.dp))
        Divider(
            color = colorResource(
                id = R.color.dividerColor
            )
        )
    }

}

/**
 * Shows a single row that navigates to NOTIFICATIONS_OVERVIEW. The title passed on comes from
 * notification_overview, not from the notification_title text shown in the row.
 */
@Composable
fun NotificationSettings(onNavigate: (SettingsNavigationAction, String) -> Unit) {
    Preferences(stringResource(id = R.string.notificaties)) {
        // stringResource is composable and cannot be called inside the clickable lambda, so the
        // title is read here and captured. The other sections read their titles the same way.
        val overviewTitle = stringResource(id = R.string.notification_overview)
        Spacer(modifier = Modifier.height(14.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    onNavigate.invoke(
                        SettingsNavigationAction.NOTIFICATIONS_OVERVIEW,
                        overviewTitle
                    )
                },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This inner Row keeps the icon and the texts together, while the outer SpaceBetween
            // pushes the chevron to the far edge.
            Row(
                horizontalArrangement = Arrangement.spacedBy(20.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconRow(
                    Modifier,
                    IconType.Bell,
                    IconSize.LargeIconSize,
                    stringResource(id = R.string.notificaties),
                    Color.White
                )
                Column {
                    Text(
                        text = stringResource(id = R.string.notification_title),
                        style = TextStyle(color = colorResource(id = R.color.primaryTextColor))
                    )
                    Text(
                        text = stringResource(id = R.string.notification_subtitle),
                        style = TextStyle(color = colorResource(id = R.color.secondaryTextColor))
                    )
                }
            }
            Icon(
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = "chevron",
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(horizontal = 10.dp),
                tint = colorResource(
                    id = R.color.super_menu_settings_chevron_color
                )
            )
        }
        Spacer(modifier = Modifier.height(14.dp))
        Divider(
            color = colorResource(
                id = R.color.dividerColor
            )
        )
    }
}

/**
 * Lists the navigation rows in a fixed order: privacy, then remove account, terms of use, app
 * info, contact info and widget. Each row reports its own action and its own displayed title.
 */
@Composable
fun OtherPreferences(onNavigate: (SettingsNavigationAction, String) -> Unit) {
    Preferences(stringResource(id = R.string.others)) {
        val privacyTitle = stringResource(R.string.privacy)
        NavigationItem(privacyTitle) {
            onNavigate(
                SettingsNavigationAction.PRIVACY,
                privacyTitle
            )
        }

        // The configured value is empty, so the remove-account entry is never shown.
        if ("".isNotBlank()) {
            val removeAccountTitle = stringResource(R.string.remove_account)
            NavigationItem(removeAccountTitle) {
                onNavigate(
                    SettingsNavigationAction.REMOVE_ACCOUNT,
                    removeAccountTitle
                )
            }
        }

        val termsOfUseTitle = stringResource(R.string.terms_of_use)
        NavigationItem(termsOfUseTitle) {
            onNavigate(
                SettingsNavigationAction.TERMS_OF_USE,
                termsOfUseTitle
            )
        }

        val appInfoTitle = stringResource(R.string.app_info)
        NavigationItem(appInfoTitle) {
            onNavigate(
                SettingsNavigationAction.APP_INFO,
                appInfoTitle
            )
        }

        val contactInfoTitle = stringResource(R.string.contact_info)
        NavigationItem(contactInfoTitle) {
            onNavigate(
                SettingsNavigationAction.CONTACT_INFO,
                contactInfoTitle
            )
        }

        val widgetInfoTitle = stringResource(R.string.widget_info)
        NavigationItem(widgetInfoTitle) {
            onNavigate(
                SettingsNavigationAction.WIDGET,
                widgetInfoTitle
            )
        }


    }
}

/**
 * Wraps a section in 20dp padding under an uppercased heading in the brand colour, followed by a
 * divider.
 */
@Composable
fun Preferences(title: String, content: @Composable () -> Unit) {
    Column(
        modifier = Modifier.padding(20.dp)
    ) {
        // Kotlin's uppercase() ignores the device locale, so the heading's case mapping is the
        // same in every language.
        Text(
            text = title.uppercase(),
            fontSize = 14.sp,
            style = TextStyle(
                color = colorResource(id = R.color.brandColor),
                fontWeight = FontWeight.Bold
            )
        )

        Spacer(modifier = Modifier.height(14.dp))
        Divider(
            color = colorResource(
                id = R.color.dividerColor
            )
        )

        // Content goes straight under the divider with no spacing. Each section adds its own 14dp
        // spacers and closing divider.
        content()

    }
}

/**
 * Draws centred grey text with wider side margins than the sections.
 */
@Composable
fun SettingsDescription(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(horizontal = 38.dp, vertical = 20.dp),
        textAlign = TextAlign.Center,
        style = TextStyle(color = colorResource(id = R.color.grey))
    )
}

/**
 * Has no state of its own. The mode and both callbacks pass straight through to the sections, so
 * the caller owns the mode and the navigation.
 */
@Composable
fun SettingsView(
    activeNightMode: AppDarkMode,
    onUpdateNightMode: (AppDarkMode) -> Unit,
    onNavigate: (SettingsNavigationAction, String) -> Unit,
) {
    Column(
        Modifier
            .background(colorResource(id = R.color.primaryBackgroundColor))
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
    ) {
        SettingsDescription(text = stringResource(id = R.string.settings_description))
        NightModePreferences(activeNightMode, onUpdateNightMode)
        NotificationSettings(onNavigate)
        OtherPreferences(onNavigate)
        Colofon(
            Modifier.padding(vertical = 20.dp),
            "Newsbrand",
            "false".toBoolean()
        )
    }
}

/**
 * Returns State that holds the most recent event from this Lifecycle. It reads ON_ANY until the
 * first event arrives.
 */
@Composable
fun Lifecycle.observeAsState(): State<Lifecycle.Event> {
    val state = remember { mutableStateOf(Lifecycle.Event.ON_ANY) }
    // Keyed on the Lifecycle, so passing a different one removes the old observer and adds a new
    // one. The remembered state is kept, so it may show the old lifecycle's last event until the
    // new one delivers.
    DisposableEffect(this) {
        val observer = LifecycleEventObserver { _, event ->
            state.value = event
        }
        // On registration, the Lifecycle replays the events that bring the observer up to its
        // current state. The value therefore moves from ON_ANY to the current event almost at
        // once.
        this@observeAsState.addObserver(observer)
        // Removing the observer when leaving composition stops it from holding on to the state and
        // writing to it after the caller is gone.
        onDispose {
            this@observeAsState.removeObserver(observer)
        }
    }
    return state
}
