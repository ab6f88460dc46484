package nl.garnolin.mcdpg.amalia.util.kotlin.di

import g40.c_2
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinQualifier

/**
 * Qualifiers for the coroutine dispatchers.
 */
public object AmaliaKoinQualifierUtilKotlin : AmaliaKoinQualifier {
    public val mainDispatcher: c_2 = "mainDispatcher".name()
    public val ioDispatcher: c_2 = "ioDispatcher".name()
}
