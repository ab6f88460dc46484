package be.pellatix.advertising.userprofile.config

import be.pellatix.advertising.userprofile.base.annotation.Generated

import kotlinx.serialization.Serializable

@Serializable
@Generated
class Platform(val profileName: String)
