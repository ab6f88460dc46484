package ads.banner.config

import config.DisabledConfig
import be.pellatix.advertising.banner.model.ConfigServiceAdConfig

class DisabledConfigMapper : StaticConfigMapper<ConfigServiceAdConfig.Disabled> {
    /**
     * Ignores the input and always builds a new DisabledConfig, with the return type narrowed
     * to non-null.
     */
    override fun map(staticConfig: ConfigServiceAdConfig.Disabled): DisabledConfig = DisabledConfig()
}
