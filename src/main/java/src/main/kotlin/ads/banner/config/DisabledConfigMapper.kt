package ads.banner.config

import adconfig.AdConfig
import be.pellatix.advertising.banner.model.ConfigServiceAdConfig

class DisabledConfigMapper : StaticConfigMapper<ConfigServiceAdConfig.Disabled> {
    /**
     * Ignores the input and always builds a new AdConfig.Disabled, with the return type narrowed
     * to non-null.
     */
    override fun map(staticConfig: ConfigServiceAdConfig.Disabled): AdConfig.Disabled = AdConfig.Disabled()
}
