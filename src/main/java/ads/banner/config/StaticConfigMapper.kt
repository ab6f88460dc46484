/*
 * Contract for mapping a disabled service ad config to an optional DisabledConfig.
 */
package ads.banner.config

import config.DisabledConfig
import be.pellatix.advertising.banner.model.ConfigServiceAdConfig

interface StaticConfigMapper<StaticConfigType> {
    fun map(staticConfig: ConfigServiceAdConfig.Disabled): DisabledConfig?
}
