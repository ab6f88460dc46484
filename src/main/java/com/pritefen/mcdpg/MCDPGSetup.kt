package com.pritefen.mcdpg

import androidx.annotation.Keep

/**
 * The app's media SDK setup, created by MainApplication: the base setup with its default hooks.
 */
@Keep
class MCDPGSetup : BaseMCDPGSetup()
