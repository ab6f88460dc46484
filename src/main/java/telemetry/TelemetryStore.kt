/*
 * Abstracts telemetry log storage, with each operation returning its count or logs as a Flow.
 */
package telemetry

import kotlinx.coroutines.flow.Flow

interface TelemetryStore {
    fun deleteAll(): Flow<Int>
    fun insertLogs(logs: List<String>): Flow<Int>
    fun getAll(): Flow<List<String>>
}
