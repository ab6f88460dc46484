package nl.garnolin.mcdpg.amalia.module.definition.feature

/**
 * An optional feature of a module that the host app switches on in the module's settings.
 */
interface AmaliaModuleFeature
