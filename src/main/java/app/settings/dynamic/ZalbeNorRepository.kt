/*
 * Contract for loading ZalbeNorContent for a given ZalbeNorType, delivered as a Flow.
 */
package app.settings.dynamic

import com.pritefen.settings.dynamic.repository.ZalbeNorContent
import com.pritefen.settings.dynamic.viewmodel.ZalbeNorType
import kotlinx.coroutines.flow.Flow

interface ZalbeNorRepository {
    suspend fun getZalbeNorContent(type: ZalbeNorType): Flow<ZalbeNorContent>
}
