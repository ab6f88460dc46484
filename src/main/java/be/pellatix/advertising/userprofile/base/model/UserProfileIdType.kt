/*
 * Lists the user-profile id types; Cxense is the only one.
 */
package be.pellatix.advertising.userprofile.base.model

enum class UserProfileIdType {
    CXENSE,
}
