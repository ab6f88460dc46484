package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types

import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import nl.garnolin.mcdpg.amalia.model.Recommendations

/**
 * A video of the video platform, by its id and the kind of embed it is. What its fetch brings in
 * (the production) is kept in [extra].
 */
data class MyChannelsMediaSource(
    val mcId: String,
    val embedType: EmbedType = EmbedType.Video,
) : VideoAmaliaMediaSource() {

    var extra: Extra? = null
        private set

    /**
     * Changes a copy of the extra data and keeps that copy, so a source that shares the old extra
     * does not see the change.
     */
    fun updateExtra(update: (Extra) -> Unit) {
        extra = (extra?.copy() ?: Extra()).also(update)
    }

    override fun withBase(base: AmaliaMediaSource): MyChannelsMediaSource {
        super.withBase(base)
        if (base is MyChannelsMediaSource) extra = base.extra
        return this
    }

    /**
     * The data fetched for the video: its production and the videos recommended after it.
     */
    data class Extra(
        var productionInfo: ProductionInfo? = null,
        private var fetchedRecommendations: Recommendations? = null,
    ) {
        val recommendations: Recommendations?
            get() = fetchedRecommendations

        fun setRecommendations(recommendations: Recommendations) {
            fetchedRecommendations = recommendations
        }
    }

    enum class EmbedType {
        Video,
        FoxSportsVideo,
    }
}
