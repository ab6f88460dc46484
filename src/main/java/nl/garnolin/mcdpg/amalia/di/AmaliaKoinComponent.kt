package nl.garnolin.mcdpg.amalia.di

/**
 * A component for accessing Amalia Koin functionality.
 * This component provides access to the Koin instance used by the Amalia SDK.
 */
interface AmaliaKoinComponent : b30.a_2 {

    /**
     * Provides the Koin instance used by the Amalia SDK.
     */
    override fun getKoin(): a30.a_2 = AmaliaKoinApplicationProvider.require().koin
}
