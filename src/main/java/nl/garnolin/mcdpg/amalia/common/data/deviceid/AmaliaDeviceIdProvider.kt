package nl.garnolin.mcdpg.amalia.common.data.deviceid

/** The SDK's installation id under the name its callers import: the one provider is sdk.deviceid's. */
typealias AmaliaDeviceIdProvider = nl.garnolin.mcdpg.amalia.sdk.deviceid.AmaliaDeviceIdProvider
