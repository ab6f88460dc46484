package be.pellatix.advertising.clickbehavior

/** Where an ad's click-through url opens. */
enum class ClickBehavior { openPlatformBrowser, openSDKBrowser, openExternalBrowser }
