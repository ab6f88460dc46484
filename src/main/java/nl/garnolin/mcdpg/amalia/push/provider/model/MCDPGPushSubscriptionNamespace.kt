/*
 * The content areas a push subscription can be made in; subscribe takes one of them.
 */
package nl.garnolin.mcdpg.amalia.push.provider.model

enum class MCDPGPushSubscriptionNamespace {
    Audio,
    Games,
    Video,
}
