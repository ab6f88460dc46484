package be.pellatix.advertising.banner.config

import kotlinx.serialization.Serializable

/** The advertising module's answer to the ad init request: the config, which is also what the cache keeps. */
@Serializable
data class InitConfigModel(private val config: InitConfig) {
    fun config(): InitConfig = config
}
