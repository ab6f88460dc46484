/*
 * Composable lazy-list item that renders the push_explain string resource through
 * SettingsDescription as explanatory text.
 */
package app.push.tagpush

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.inject.settings.SettingsDescription
import be.pellatix.android.news.mobile7sur7.R

val PushOverview_static_1: @Composable LazyItemScope.() -> Unit = { SettingsDescription(stringResource(R.string.push_explain)) }
