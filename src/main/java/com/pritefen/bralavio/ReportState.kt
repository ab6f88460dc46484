/*
 * The states a news report moves through, each a singleton object.
 */
package com.pritefen.bralavio

sealed class ReportState {

    object Idle : ReportState()

    object Loading : ReportState()

    object Ready : ReportState()

    object Sent : ReportState()

    object Failed : ReportState()
}
