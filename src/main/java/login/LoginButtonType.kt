package login

import features.FeatureFlags

/** How a header shows its login item: a login button, or the user's profile icon. */
enum class LoginButtonType { LOGIN_BUTTON, PROFILE_ICON }

/** The profile icon where the remote flag FEATURE_LOGIN_PROFILE_ICON is on; the login button otherwise. */
fun loginButtonType(flags: FeatureFlags): LoginButtonType =
    if (flags.isEnabled("FEATURE_LOGIN_PROFILE_ICON", "disabled")) LoginButtonType.PROFILE_ICON else LoginButtonType.LOGIN_BUTTON
