package nl.garnolin.mcdpg.amalia.di

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named

/**
 * Gives the qualifier objects of the modules Koin's named qualifiers.
 */
interface AmaliaKoinQualifier {
    fun String.name(): StringQualifier = named(this)

    fun name(name: String): Qualifier = named(name)
}
