/*
 * Gets the KoinApplication held by the shared AmaliaKoinContext; require throws
 * AmaliaIllegalStateException instead of returning null when the context was never started.
 */
package nl.garnolin.mcdpg.amalia.di

import org.koin.core.KoinApplication

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalStateException

/**
 * Provides access to the [KoinApplication].
 */
internal object AmaliaKoinApplicationProvider {

    fun get(): KoinApplication? = AmaliaKoinContext.getInstance().getKoinApplication()

    fun require(): KoinApplication = get() ?: throw AmaliaIllegalStateException("AmaliaKoinContext is not started")
}
