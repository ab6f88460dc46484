/*
 * Resolves an ad config from a static JSON string, applying conditional changes whose conditions
 * match the device context and client targeting. resolve decodes the typed config, keeps the
 * conditional configs that have a matching condition group, and returns the decoded config as is
 * if none match. Otherwise it parses the same string into a mutable JSON tree and applies every
 * kept config's changes in order through ConditionalConfigApplier. It then decodes the edited tree
 * back into the typed config.
 */
package app.adconfig

import android.content.Context
import be.pellatix.advertising.banner.model.Condition
import be.pellatix.advertising.banner.model.ConditionalConfig
import be.pellatix.advertising.banner.model.ConfigServiceAdConfig
import common.toJsonElement
import json.toMutable
import serialization.AdConfigSerializer
import targeting.ConditionValueSource

public class ConditionalAdConfigProvider(
    private val adConfigSerializer: AdConfigSerializer = AdConfigSerializer(),
    private val conditionalConfigManipulator: ConditionalConfigApplier = ConditionalConfigApplier(),
) : StaticConfigResolver<ConfigServiceAdConfig> {

    /**
     * Changes are applied in list order, so each change sees the tree as already edited by the
     * ones before it.
     */
    private fun applyAll(
        mutableJsonElements: Any?,
        conditionalConfigs: List<ConditionalConfig>,
    ): Any? =
        conditionalConfigs
            .fold(mutableJsonElements) { acc, next ->
                conditionalConfigManipulator.apply(acc, next)
            }

    /**
     * Groups are alternatives, so one fully matching group is enough. An empty group list never
     * matches, while an empty group matches on its own.
     */
    private fun anyConditionGroupMatches(
        conditionsList: List<List<Condition>>,
        context: Context,
        clientTargeting: Map<String, String>,
    ): Boolean =
        conditionsList
            .any { conditions ->
                allConditionsMatch(conditions, context, clientTargeting)
            }

    // Every condition's value is resolved, even after a mismatch.
    private fun allConditionsMatch(
        conditions: List<Condition>,
        context: Context,
        clientTargeting: Map<String, String>,
    ) = conditions
        .fold(true) { allMatch, condition ->
            ConditionValueSource.Companion.create(
                context,
                condition.key,
                clientTargeting,
            )?.getValue()
                .let {
                    // A key for which no value source can be created passes null to matches.
                    allMatch && condition.matches(it)
                }
        }

    override fun resolve(
        context: Context,
        staticConfig: String,
        clientTargeting: Map<String, String>,
    ): ConfigServiceAdConfig {
        // Decoded only to read the conditional configs. The changes work on the untyped JSON tree,
        // so the raw string is parsed again below.
        val adConfig =
            adConfigSerializer.decode(
                ConfigServiceAdConfig.serializer(),
                staticConfig,
            )
        return adConfig.conditionalConfigs
            .filter { conditionalConfig ->
                anyConditionGroupMatches(conditionalConfig.conditions, context, clientTargeting)
            }.ifEmpty { return adConfig }
            .fold(adConfigSerializer.parseJson(staticConfig).toMutable()) { acc, next ->
                applyAll(acc, next.changes)
            }.let { newElement ->
                adConfigSerializer.decodeElement(
                    ConfigServiceAdConfig.serializer(),
                    newElement.toJsonElement(),
                )
            }
    }
}
