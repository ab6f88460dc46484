package app.evnotix

/**
 * A service of the mobile API, built by app.di.network.ApiServiceProvider; no caller in the build asks it for a request yet.
 */
interface EvnoTixApi
