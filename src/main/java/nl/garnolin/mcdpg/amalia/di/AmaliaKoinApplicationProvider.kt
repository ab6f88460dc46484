package nl.garnolin.mcdpg.amalia.di

import a30.b_2

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalStateException

/**
 * Provides access to the [b_2].
 */
internal object AmaliaKoinApplicationProvider {

    fun get(): b_2? = AmaliaKoinContext.getInstance().getKoinApplication()

    /**
     * Throws instead of returning null while start has not run yet.
     */
    fun require(): b_2 = get() ?: throw AmaliaIllegalStateException("AmaliaKoinContext is not started")
}
