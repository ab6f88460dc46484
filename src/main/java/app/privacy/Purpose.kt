/*
 * Lists consent purposes, each carrying the string the consent object checks it by.
 */
package app.privacy

enum class Purpose(val purposeString: String) {
    FUNCTIONAL("functional"),
    ANALYTICS("analytics"),
    SOCIAL_MEDIA("social-media"),
    MARKETING("marketing"),
    PERSONALISATION("personalisation"),
    GAMBLING("online-gambling-ads")
}
