/*
 * Names the two dispatcher bindings so that Koin can tell apart two values of the same
 * CoroutineDispatcher type.
 */
package nl.garnolin.mcdpg.amalia.util.kotlin.di

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinQualifier
import org.koin.core.qualifier.StringQualifier

/**
 * Qualifiers for the coroutine dispatchers.
 */
public object AmaliaKoinQualifierUtilKotlin : AmaliaKoinQualifier {
    /**
     * Used both where the dispatcher is bound and where it is fetched, so the two uses must match.
     */
    public val mainDispatcher: StringQualifier = "mainDispatcher".name()
    public val ioDispatcher: StringQualifier = "ioDispatcher".name()
}
