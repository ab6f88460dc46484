package nl.garnolin.mcdpg.amalia.di

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/**
 * A component for accessing Amalia Koin functionality.
 * This component provides access to the Koin instance used by the Amalia SDK.
 */
interface AmaliaKoinComponent : KoinComponent {

    /**
     * Provides the Koin instance used by the Amalia SDK.
     */
    override fun getKoin(): Koin = AmaliaKoinApplicationProvider.require().koin
}
