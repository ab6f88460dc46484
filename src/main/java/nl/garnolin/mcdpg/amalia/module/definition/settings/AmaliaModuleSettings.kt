package nl.garnolin.mcdpg.amalia.module.definition.settings

/**
 * The settings of one Amalia module, built by its Builder.
 */
interface AmaliaModuleSettings
