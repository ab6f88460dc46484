/*
 * Namespaces a push tag subscription can belong to.
 */
package app.push.tagpush2

enum class TagPushNamespace {
    UNKNOWN,
    AUDIO,
    VIDEO,
    GAMES,
    REGION
}
