package app.push.tagpush

import com.pritefen.push.Channels

/**
 * Gives the channel with [weatherChannelID] (the remote config's explained category) the
 * [explainerTranslation] as its description, unless it has one.
 */
fun updateExplainer(data: List<Channels>, weatherChannelID: String, explainerTranslation: String) {
    data.setChannelDescription(weatherChannelID, explainerTranslation)
}

// Fills in the explainer text on the matching channel when it has no description yet.
private fun List<Channels>.setChannelDescription(explainCategoryId: String, explainerText: String) {
    val switchToExplainChannel = firstOrNull { channel -> channel.categoryId == explainCategoryId }

    // A missing channel also passes this check, since null counts as blank; the next lookup then
    // returns.
    if (switchToExplainChannel?.description.isNullOrBlank()) {
        val channel = firstOrNull { it.categoryId == explainCategoryId } ?: return

        channel.description = explainerText
    }
}
