package remoteconfig

/** The remote feature flags under the name that the view models take them by. */
typealias RemoteConfig = features.FeatureFlags
