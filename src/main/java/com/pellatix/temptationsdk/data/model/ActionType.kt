package com.pellatix.temptationsdk.data.model

/**
 * The action types that paywall templates send; the names are the values in the JSON.
 */
enum class ActionType {
    login,
    register,
    logout,
    dismiss,
    openURL,
    navigate,
    startSubscription,
    linkSubscription,
    inAppPrivacy,
    inAppTermsOfUse,
}
