/*
 * Holds named qualifiers, each built by name() from a distinct string, for three HTTP clients and
 * one API Json instance.
 */
package nl.garnolin.mcdpg.amalia.network.di

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinQualifier

internal object AmaliaKoinQualifierNetwork : AmaliaKoinQualifier {
    val adHttpClient = name("adHttpClient")
    val mcWorldHttpClient = name("mcWorldHttpClient")
    val omnyHttpClient = name("omnyHttpClient")
    val apiLenientJson = name("apiLenientJson")
}
