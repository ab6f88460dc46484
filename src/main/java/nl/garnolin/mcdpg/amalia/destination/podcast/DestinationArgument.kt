/*
 * Bundle key that the factory uses to store the route and the fragment uses to read it back.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast

internal object DestinationArgument {
    const val ROUTE = "ROUTE"
}
