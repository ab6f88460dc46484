/*
 * Bridges the feature-flag flow to the activity: every emitted value, true or false, opens the
 * config screen.
 */
package com.pritefen

import kotlinx.coroutines.flow.FlowCollector

internal class RemoteConfigCollector(private val activity: ConsentPrivacyActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        onConfigChanged(value)
    }

    private fun onConfigChanged(enabled: Boolean) {
        activity.openConfigScreen()
    }

}
