package nl.garnolin.mcdpg.amalia.module.definition

/**
 * Marks the settings builders of the Amalia modules.
 */
@DslMarker
annotation class AmaliaModuleDsl
