package be.pellatix.advertising.banner.leadform

import kotlinx.serialization.Serializable

/** What the creative-enrichment service adds to a native ad's creative: its lead form, if any. */
@Serializable
data class CreativeEnrichmentModel(
    val leadgen: Leadgen? = null,
) {
    /** The lead form: its id, the product whose template shows it and where its data goes. */
    @Serializable
    data class Leadgen(
        val id: String,
        val productName: String? = null,
        val enrichmentUrl: String? = null,
        val submissionUrl: String? = null,
    )
}
