package com.pritefen.mcdpg

/**
 * The backend environment of the media SDK. This build has one flavour, the store build, which
 * runs against production.
 */
object EnvironmentResolver {

    enum class Environment2 {
        Prod,
        Acc,
    }

    val environment: Environment2 = Environment2.Prod
}
