/*
 * Holds whether social-media consent is granted, defaulting to true.
 */
package consent2

data class ConsentState(
    val hasSocialMediaConsent: Boolean = true,
)
