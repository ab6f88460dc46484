package app.remote

/**
 * The remote app configuration service, built by app.di.network.ApiServiceProvider; no caller in the build asks it for a request yet.
 */
interface ConfigApi
