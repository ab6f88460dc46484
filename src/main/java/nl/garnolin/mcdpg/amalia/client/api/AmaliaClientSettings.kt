package nl.garnolin.mcdpg.amalia.client.api

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

/**
 * Carries no fields; the module's block is applied to the settings object itself.
 */
@AmaliaModuleDsl
public class AmaliaClientSettings : AmaliaModuleSettings
