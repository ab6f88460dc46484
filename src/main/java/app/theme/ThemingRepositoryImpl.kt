/*
 * Fetches the theme on the given dispatcher, IO by default, building a fresh API client on each
 * call and turning any exception into a failed Result after printing its stack trace.
 */
package app.theme

import app.di.network.ApiServiceProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ThemingRepositoryImpl(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ThemingRepository {

    override suspend fun getTheming(): Result<Map<String, Any>> = withContext(dispatcher) {
        try {
            val api = ApiServiceProvider.createThemingApi()
            val response = api.fetchTheme()
            Result.success(response)
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure(e)
        }
    }
}
