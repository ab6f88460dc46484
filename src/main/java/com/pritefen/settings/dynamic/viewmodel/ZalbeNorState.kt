/*
 * Immutable UI state for the ZalbeNor screens; a default instance means loading, with no content,
 * user details or error.
 */
package com.pritefen.settings.dynamic.viewmodel

import androidx.annotation.Keep
import com.pritefen.settings.dynamic.repository.ZalbeNorContent
import error.screen.ErrorKind

@Keep
data class ZalbeNorState(
    val content: ZalbeNorContent? = null,
    val userName: String? = null,
    val userSubText: String? = null,
    val isError: Boolean = false,
    val error: ErrorKind? = null,
    val isLoading: Boolean = true
)
