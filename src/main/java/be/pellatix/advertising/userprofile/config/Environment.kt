package be.pellatix.advertising.userprofile.config

/**
 * The user-profile init endpoint lives beside the advertising module's ad-init endpoint; only the
 * domain differs between environments.
 */
enum class Environment {
    PRODUCTION,
    ACCEPTANCE;

    fun initConfigUrl(platform: Platform): String = when (this) {
        PRODUCTION -> "https://advertising-module.api.adplatform.example/mobile/${platform.profileName}/userprofilesdk/init"
        ACCEPTANCE -> "https://advertising-module-nonprod.api.adplatform.example/mobile/${platform.profileName}/userprofilesdk/init"
    }
}
