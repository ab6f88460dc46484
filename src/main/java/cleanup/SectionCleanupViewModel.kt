package cleanup

import androidx.compose.foundation.lazy.LazyListState
import androidx.lifecycle.ViewModel

/**
 * The view-bound data of a section screen: where its teaser list stands. It outlives a
 * configuration change; the screen clears it when its view is destroyed, so a new view starts at
 * the top.
 */
class SectionCleanupViewModel : ViewModel() {

    var listState: LazyListState = LazyListState()
        private set

    fun clear() {
        listState = LazyListState()
    }
}
