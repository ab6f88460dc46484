package nl.garnolin.mcdpg.amalia.auth.core.provider

public sealed interface MCDPGAuthProviderResponse {

    public enum class Success : MCDPGAuthProviderResponse {
        /** The user or device use is allowed with the given content resource **/
        Allowed,

        /** The user or device use is not allowed with the given content resource **/
        NotAllowed
    }

    /**
     * Holds the error when neither Allowed nor NotAllowed could be given.
     */
    public data class Failure(val exception: Throwable) : MCDPGAuthProviderResponse
}
