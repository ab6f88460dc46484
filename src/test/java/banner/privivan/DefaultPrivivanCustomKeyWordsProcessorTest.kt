/*
 * Checks how DefaultPrivivanCustomKeyWordsProcessor turns an AdConfig into the custom keywords of
 * a banner ad view under two consent sets. With consent, targeting and device params whose keys
 * are in allowedKeys pass, and multi-value keys are split on commas. The keys of each request
 * enhancer are then appended. Without consent, only the enhancers' keys reach the view.
 */
package banner.privivan

import ads.nativead.AdConfig
import be.pellatix.advertising.banner.base.model.Consents
import be.pellatix.advertising.banner.privivan.enhancer.RequestEnhancer
import com.appnexus.opensdk.BannerAdView
import consent.AdConsentChecker
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DefaultPrivivanCustomKeyWordsProcessorTest {

    /**
     * "secret" is not in allowedKeys, so it never appears in either result.
     */
    private val config = AdConfig(
        targetingParams = mapOf("section" to "news", "tags" to "a,b", "secret" to "x"),
        deviceTargetingParams = mapOf("device" to "phone"),
        allowedKeys = setOf("section", "tags", "device"),
        multiValueKeys = setOf("tags"),
    )
    private val enhancer = object : RequestEnhancer {
        override fun enhance(config: AdConfig) = mapOf("hb" to "1")
    }

    /**
     * Builds a new ad view for every call, so keywords from one consent set cannot carry over into
     * the next.
     */
    private fun keywords(consents: Consents): List<Pair<String, String>> = runBlocking {
        val adView = BannerAdViewFactory.createBannerAdView(RuntimeEnvironment.getApplication())
        val checker = AdConsentChecker().apply { setConsents(consents) }
        DefaultPrivivanCustomKeyWordsProcessor(requestEnhancers = listOf(enhancer))
            .processKeyWords(adView, config, checker)
        adView.getCustomKeywords().map { it.first to it.second }
    }

    @Test
    fun consentedKeysPassTheFilterAndMultiValuesAreSplit() {
        // Traced: section=news passes, tags "a,b" splits into a and b, device=phone follows, and
        // the enhancer's hb=1 comes last.
        assertEquals(
            listOf("section" to "news", "tags" to "a", "tags" to "b", "device" to "phone", "hb" to "1"),
            keywords(Consents(true, true, false, true, true, false, false)),
        )
        // Without consent only the enhancers' keys reach the request.
        assertEquals(listOf("hb" to "1"), keywords(Consents(false, false, true, false, false, false, false)))
    }
}
