/*
 * Declares submitting a report as a flow of ReportState updates.
 */
package app.ixrerix

import com.pritefen.bralavio.ReportState
import kotlinx.coroutines.flow.Flow

interface IxreRixSubmitter {
    fun submit(newReport: IxreRix): Flow<ReportState>
}
