/*
 * Builds SectionViewModel for ViewModelProvider, passing the repository, use case, theme flow, DAO
 * and flag it was given to each instance it creates.
 */
package app.article.section

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.article.section.data.SectionRepository
import app.content.SnapshotDao
import app.main.MainViewModel.MainState
import kotlinx.coroutines.flow.StateFlow

class SectionViewModelFactory(
    private val sectionRepository: SectionRepository,
    private val sectionDataUseCase: SectionDataUseCase,
    private val sectionTheme: StateFlow<MainState>?,
    private val pillClicksDao: SnapshotDao?,
    private val trackException: Boolean
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored. Any requested class gets a SectionViewModel cast to T, built with
        // the default AppRefreshHandler.
        return SectionViewModel(sectionRepository = sectionRepository,
            sectionDataUseCase,
            sectionTheme,
            pillClicksDao = pillClicksDao,
            trackException = trackException) as T
    }
}
