/*
 * Reads every stored PillClick in one suspending call.
 */
package app.content

import entity.PillClick

interface SnapshotDao {

    suspend fun getAll(): List<PillClick>
}
