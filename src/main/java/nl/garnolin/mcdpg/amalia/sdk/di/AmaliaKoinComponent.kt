package nl.garnolin.mcdpg.amalia.sdk.di

/**
 * A component for accessing Amalia Koin functionality.
 * This component provides access to the Koin instance used by the Amalia SDK.
 */
internal interface AmaliaKoinComponent : b30.a_2 {

    /**
     * Provides the Koin instance used by the Amalia SDK.
     */
    override val koin: a30.a_2
        get() = AmaliaKoinApplicationProvider.require().b()
}
