package nl.garnolin.mcdpg.amalia.destination.common.ui.util

/**
 * Image addresses for the destinations' preview data: one sample image per id, a small one for
 * previews of thumbnails.
 */
internal object MockDataUtil {
    private const val MOCK_IMAGE_HOST = "https://images.host.example/mock"

    fun getMockImageUrl(id: String, isPreview: Boolean = false): String =
        if (isPreview) "$MOCK_IMAGE_HOST/$id.jpg?w=100" else "$MOCK_IMAGE_HOST/$id.jpg"
}
