/*
 * Holds the set of features that a module's host switched on, collected through a DSL builder.
 * Adding the same feature twice keeps one entry, because the builder stores a set. build() copies
 * that set, so features added later do not reach a registry that was already built.
 */
package nl.garnolin.mcdpg.amalia.module.definition.feature

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl

/**
 * The features switched on for one module.
 */
class AmaliaModuleFeatureRegistry<F : AmaliaModuleFeature>(val info: Set<F>) {

    fun contains(feature: F): Boolean = feature in info

    fun all(): Set<F> = info

    @AmaliaModuleDsl
    class Builder<F : AmaliaModuleFeature> {
        private val features = mutableSetOf<F>()

        fun feature(feature: F) {
            features += feature
        }

        fun feature(block: () -> F) {
            features += block()
        }

        fun build(): AmaliaModuleFeatureRegistry<F> = AmaliaModuleFeatureRegistry(features.toSet())
    }
}
