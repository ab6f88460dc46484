package config

import banner.common.AdConfig

/** The provider config of a slot whose ads are switched off. */
class DisabledConfig : AdConfig
