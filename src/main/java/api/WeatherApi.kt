package api

/**
 * A service of the mobile API, built by ApiServiceProvider; no caller asks it for a request yet.
 */
interface WeatherApi
