package nl.garnolin.mcdpg.amalia.network

/**
 * The back-end environment that the SDK's clients talk to.
 */
enum class AmaliaEnvironment {
    Production,
    Acceptance,
}
