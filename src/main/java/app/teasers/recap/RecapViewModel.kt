package app.teasers.recap

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.recent.RecentTimeSource
import com.zenvafen.core.model.data.ArticleItem
import formatting.TimestampFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class RecapViewModel(
    private val timestampFormatter: TimestampFormatter,
    val context: Context
) : ViewModel() {
    private val maxAgeHours: Long = 2
    private val articleState = MutableStateFlow(RecapState())

    val articles: StateFlow<RecapState>
        get() = articleState


    /**
     * This runs in viewModelScope, so the state changes after the call returns.
     */
    fun setArticles(articleList: List<ArticleItem?>) {
        viewModelScope.launch {
            val now: Long = RecentTimeSource.getTimestamp(context)

            // Cutoff in wall-clock milliseconds. At 12:00 with two hours this is 10:00, so a
            // reference time of 10:00 or earlier empties the recap.
            val minArgs: Long = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(maxAgeHours)

            // No recap when the reference time is older than maxAgeHours
            if (now <= minArgs) {
                articleState.update { it.copy(articleList = emptyList()) }
                return@launch
            }

            // Keep only articles published after the reference time
            val filtered = articleList.mapNotNull { article ->
                val ts = article?.originalPubDate
                if (ts != null) {
                    val date = timestampFormatter.parse(ts)
                    // The reference time is read again for each article.
                    val current = RecentTimeSource.getTimestamp(context)
                    if (date > current) article else null
                } else null
            }

            // An empty result empties the recap, so no article of an earlier list stays.
            // Keeps the first three matches in input order.
            articleState.update { it.copy(articleList = filtered.take(3)) }
        }
    }
}
