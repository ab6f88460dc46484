/*
 * Contract for loading SelriTia data and checking for SelriTia updates, each returned as a flow
 * for a nullable url.
 */
package selritia

import com.dallania.module.network.model.SelriTiaResponse
import com.dallania.module.network.model.SelriTiaUpdateResponse
import kotlinx.coroutines.flow.Flow

interface SelriTiaRepository {
    fun loadSelriTiaData(url: String?): Flow<SelriTiaResponse>
    fun checkForSelriTiaUpdate(url: String?): Flow<SelriTiaUpdateResponse>
}
