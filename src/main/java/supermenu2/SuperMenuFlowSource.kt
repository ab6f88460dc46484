/*
 * Passes the repository's super menu flow through unchanged, so collectors receive lists whose
 * entries may be null.
 */
package supermenu2

import com.dallania.module.network.model.SuperMenuBasic
import kotlinx.coroutines.flow.Flow
import repository.SuperMenuRepository

class SuperMenuFlowSource(
    private val superMenuRepository: SuperMenuRepository
) {
    fun getSuperMenus(): Flow<List<SuperMenuBasic?>> = superMenuRepository.getSuperMenus()
}
