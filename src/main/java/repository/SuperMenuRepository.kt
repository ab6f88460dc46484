package repository

import api.SuperMenuApi
import com.dallania.module.network.model.SuperMenuBasic
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The super menu's items from the mobile API; each collection makes a new request.
 */
class SuperMenuRepository(
    private val dispatcher: CoroutineDispatcher,
    private val superMenuApi: SuperMenuApi
) {
    fun getSuperMenus(): Flow<List<SuperMenuBasic?>> = flow { emit(superMenuApi.getSuperMenu()) }.flowOn(dispatcher)
}
