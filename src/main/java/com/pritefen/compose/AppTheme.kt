package com.pritefen.compose

import androidx.compose.runtime.Composable

/** The app's Compose theme, as the fragments' compose views open it. */
@Composable
fun AppTheme(content: @Composable () -> Unit) = MaterialThemeCompose(content)
