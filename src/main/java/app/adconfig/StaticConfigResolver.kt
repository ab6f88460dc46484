package app.adconfig

import android.content.Context

/**
 * Resolves a config from a static configuration string and the client targeting values.
 */
public interface StaticConfigResolver<Config> {
    public fun resolve(
        context: Context,
        staticConfig: String,
        clientTargeting: Map<String, String>,
    ): Config
}
