/*
 * Picks the API endpoint for each ZalbeNorType and wraps that single network result in a
 * one-element Flow.
 */
package app.settings.dynamic

import app.di.network.ApiServiceProvider
import com.pritefen.settings.dynamic.repository.ZalbeNorContent
import com.pritefen.settings.dynamic.viewmodel.ZalbeNorType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ZalbeNorRepositoryImpl(
    private val networkService: ZalbeNorApi = ApiServiceProvider.createZalbeNorApi()
): ZalbeNorRepository {

    /**
     * The flow is cold, so the request runs once per collection, and a network exception reaches
     * the collector.
     */
    override suspend fun getZalbeNorContent(type: ZalbeNorType): Flow<ZalbeNorContent> = flow {
        val content = when (type) {
            ZalbeNorType.USER_ENVIRONMENT -> networkService.fetchUserEnvironment()
            ZalbeNorType.CUSTOMER_SERVICE-> networkService.fetchCustomerService()
        }
        emit(content)
    }
}
