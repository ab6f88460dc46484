/*
 * Resolves one ad config JSON against two targeting maps and checks which conditional change sets
 * apply.
 */
package app.adconfig

import be.pellatix.advertising.banner.model.ConfigServiceAdConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ConditionalAdConfigProviderTest {
    /**
     * The second rule has two condition groups. Article shows that the first rule applied, so
     * sdkVersion is at least 6.4 and the lt 6.0 group fails; home therefore matches through its
     * page group alone, which means one matching group is enough.
     */
    private val config = """
        {"type": "privivan", "refreshInterval": 30, "targeting": {"pos": "top"},
         "conditionalConfigs": [
           {"conditions": [[{"key": "sdkVersion", "operator": "gte", "value": "6.4"}]],
            "changes": [{"kind": "E", "path": ["refreshInterval"], "lhs": 30, "rhs": 60},
                        {"kind": "N", "path": ["targeting", "section"], "rhs": "news"}]},
           {"conditions": [[{"key": "sdkVersion", "operator": "lt", "value": "6.0"}],
                           [{"key": "page", "value": "home"}]],
            "changes": [{"kind": "D", "path": ["targeting", "pos"], "lhs": "top"}]}
         ]}
    """.trimIndent()

    @Test
    fun onlyMatchingConditionGroupsChangeTheConfig() {
        val context = RuntimeEnvironment.getApplication()
        val provider = ConditionalAdConfigProvider()

        val article = provider.resolve(context, config, mapOf("page" to "article")) as ConfigServiceAdConfig.Privivan
        // For article only the first rule applies: refreshInterval goes from 30 to 60 and section
        // is added beside pos.
        assertEquals(60L, article.refreshInterval)
        assertEquals(mapOf("pos" to "top", "section" to "news"), article.targeting)

        val home = provider.resolve(context, config, mapOf("page" to "home")) as ConfigServiceAdConfig.Privivan
        // For home both rules apply: the first adds section and the second deletes pos, leaving
        // only section.
        assertEquals(mapOf("section" to "news"), home.targeting)
    }
}
