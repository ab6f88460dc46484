package be.pellatix.tracking.config

/**
 * Where the tracking SDK's init config is fetched. The code names no address for it: it sits beside
 * the other SDKs' init endpoints of the advertising module (userprofilesdk/init, advertisingsdk/init);
 * only the domain differs between environments.
 */
enum class Environment {
    PRODUCTION,
    ACCEPTANCE;

    fun initConfigUrl(platform: Platform): String = when (this) {
        PRODUCTION -> "https://advertising-module.api.adplatform.example/mobile/${platform.name}/trackingsdk/init"
        ACCEPTANCE -> "https://advertising-module-nonprod.api.adplatform.example/mobile/${platform.name}/trackingsdk/init"
    }
}
