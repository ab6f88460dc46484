/*
 * Adapts the repository's flows for callers: update checks become booleans, while data loads pass
 * through untouched.
 */
package selritia

import com.dallania.module.network.model.SelriTiaResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class SelriTiaUseCase(
    private val selriTiaRepository: SelriTiaRepository
) {
    fun checkForSelriTiaUpdate(url: String?): Flow<Boolean> {
        return selriTiaRepository.checkForSelriTiaUpdate(url).map {
            // A null response or a null a() maps to false.
            it?.a() ?: false
        }
    }

    fun loadSelriTia(url: String?): Flow<SelriTiaResponse> {
        return selriTiaRepository.loadSelriTiaData(url)
    }
}
