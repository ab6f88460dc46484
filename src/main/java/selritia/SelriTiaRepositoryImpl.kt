/*
 * Fetches SelriTia data and update checks from the network service, each wrapped in a cold flow
 * that runs the call on the injected dispatcher. Both methods prefix the given url with
 * "/mobile/".
 */
package selritia

import com.dallania.module.network.model.SelriTiaResponse
import com.dallania.module.network.model.SelriTiaUpdateResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import wl.SelriTiaNetworkService

class SelriTiaRepositoryImpl(
    private val dispatcher: CoroutineDispatcher,
    selriTiaNetworkService: SelriTiaNetworkService,
) : SelriTiaRepository {

    private val networkService = selriTiaNetworkService

    override fun loadSelriTiaData(url: String?): Flow<SelriTiaResponse> {
        return flow {
            // Each collection issues a new request, and a null url renders as "/mobile/null".
            emit(networkService.getSelriTia("/mobile/$url"))
        }.flowOn(dispatcher)
    }

    override fun checkForSelriTiaUpdate(url: String?): Flow<SelriTiaUpdateResponse> {
        return flow {
            emit(networkService.checkForUpdate("/mobile/$url"))
        }.flowOn(dispatcher)
    }

}
